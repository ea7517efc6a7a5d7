/*
 * Fills a SplashscreenActivity with eleven of its own dependencies and one inherited from its base
 * activity. The constructor or create stores twelve providers. injectMembers first hands the
 * base-class provider to BaseActivity_MembersInjector.injectPinPointHelper, then calls get() on
 * each remaining provider in turn and writes the value straight into the activity's field. Values
 * are not cached here, so each call resolves them again. Eleven static helpers each set one of the
 * activity's own fields from a provider passed in; the inherited field has no helper in this class
 * and is set only through the base injector.
 */
package fr.evviro.lacentrale.ui.splashscreen;

import dagger.MembersInjector;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the splash screen's twelve injected fields. Each provider is queried on every
 * injectMembers call, so whether instances are shared depends on each binding's scope.
 */
public final class SplashscreenActivity_MembersInjector implements MembersInjector<SplashscreenActivity> {
  /**
   * Kept for the inherited field only; it is passed on to the base injector rather than read here
   * with get().
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  /**
   * The m-prefixed fields are written by name in injectMembers, so renaming one in the activity
   * means renaming it here as well.
   */
  private final Provider<CategoryRegistryManager> mCategoryRegistryManagerProvider;

  private final Provider<VehicleResearchManager> mVehicleResearchManagerProvider;

  private final Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider;

  private final Provider<QuotationResearchManager> mQuotationResearchManagerProvider;

  private final Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider;

  private final Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Twelve providers in a fixed order, which create mirrors; since each has its own type argument,
   * swapping two of them fails to compile rather than filling the wrong field. None is checked for
   * null, so a null provider surfaces only in injectMembers.
   */
  public SplashscreenActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<CategoryRegistryManager> mCategoryRegistryManagerProvider,
      Provider<VehicleResearchManager> mVehicleResearchManagerProvider,
      Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider,
      Provider<QuotationResearchManager> mQuotationResearchManagerProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    // Stored as given; none of the activity's dependencies is created until injectMembers runs.
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.mCategoryRegistryManagerProvider = mCategoryRegistryManagerProvider;
    this.mVehicleResearchManagerProvider = mVehicleResearchManagerProvider;
    this.mQuotationCategoryManagerProvider = mQuotationCategoryManagerProvider;
    this.mQuotationResearchManagerProvider = mQuotationResearchManagerProvider;
    this.mQuotationCriteriaDaoProvider = mQuotationCriteriaDaoProvider;
    this.mQuotationCategoryDaoProvider = mQuotationCategoryDaoProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.classifiedDetailRepositoryProvider = classifiedDetailRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * A static twin of the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SplashscreenActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<CategoryRegistryManager> mCategoryRegistryManagerProvider,
      Provider<VehicleResearchManager> mVehicleResearchManagerProvider,
      Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider,
      Provider<QuotationResearchManager> mQuotationResearchManagerProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new SplashscreenActivity_MembersInjector(pinPointHelperProvider, mCategoryRegistryManagerProvider, mVehicleResearchManagerProvider, mQuotationCategoryManagerProvider, mQuotationResearchManagerProvider, mQuotationCriteriaDaoProvider, mQuotationCategoryDaoProvider, locationManagerProvider, classifiedDetailRepositoryProvider, accountRepositoryProvider, rxBusProvider, trackingHelperProvider);
  }

  /**
   * Runs the base-class step before the subclass fields, so pinPointHelper is already set on the
   * instance by the time any subclass provider is asked.
   */
  @Override
  public void injectMembers(SplashscreenActivity instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // From here each get() runs once per call, top to bottom; if one throws, the base field and
    // every field above stay set and the rest keep their previous values.
    instance.mCategoryRegistryManager = mCategoryRegistryManagerProvider.get();
    instance.mVehicleResearchManager = mVehicleResearchManagerProvider.get();
    instance.mQuotationCategoryManager = mQuotationCategoryManagerProvider.get();
    instance.mQuotationResearchManager = mQuotationResearchManagerProvider.get();
    instance.mQuotationCriteriaDao = mQuotationCriteriaDaoProvider.get();
    instance.mQuotationCategoryDao = mQuotationCategoryDaoProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
    instance.rxBus = rxBusProvider.get();
    // Last assignment; nothing is called on the activity afterwards, so any setup that needs these
    // fields has to happen after injectMembers returns.
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectMCategoryRegistryManager(SplashscreenActivity instance, Provider<CategoryRegistryManager> mCategoryRegistryManagerProvider) {
    // A null instance fails only after get() has run, since Java evaluates the value before
    // checking the assignment's target.
    instance.mCategoryRegistryManager = mCategoryRegistryManagerProvider.get();
  }

  public static void injectMVehicleResearchManager(SplashscreenActivity instance, Provider<VehicleResearchManager> mVehicleResearchManagerProvider) {
    instance.mVehicleResearchManager = mVehicleResearchManagerProvider.get();
  }

  public static void injectMQuotationCategoryManager(SplashscreenActivity instance, Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider) {
    instance.mQuotationCategoryManager = mQuotationCategoryManagerProvider.get();
  }

  public static void injectMQuotationResearchManager(SplashscreenActivity instance, Provider<QuotationResearchManager> mQuotationResearchManagerProvider) {
    instance.mQuotationResearchManager = mQuotationResearchManagerProvider.get();
  }

  public static void injectMQuotationCriteriaDao(SplashscreenActivity instance, Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider) {
    instance.mQuotationCriteriaDao = mQuotationCriteriaDaoProvider.get();
  }

  public static void injectMQuotationCategoryDao(SplashscreenActivity instance, Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider) {
    instance.mQuotationCategoryDao = mQuotationCategoryDaoProvider.get();
  }

  public static void injectLocationManager(SplashscreenActivity instance, Provider<LocationManager> locationManagerProvider) {
    // Takes the provider as an argument, so a caller can pass one other than the one stored in
    // this injector.
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectClassifiedDetailRepository(SplashscreenActivity instance, Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider) {
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
  }

  public static void injectAccountRepository(SplashscreenActivity instance, Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectRxBus(SplashscreenActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectTrackingHelper(SplashscreenActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    // Used alone, a helper leaves the other fields as they were and does not set the base-class
    // pinPointHelper.
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

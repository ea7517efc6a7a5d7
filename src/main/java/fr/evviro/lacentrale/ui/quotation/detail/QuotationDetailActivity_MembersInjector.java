/*
 * Fills the dependency fields of a QuotationDetailActivity from eight javax.inject providers that
 * are stored when the injector is built. create is a static factory that only wraps the
 * constructor. injectMembers rejects a null activity. It then hands the pin-point provider to
 * BaseActivity_MembersInjector and assigns the seven remaining fields, calling get() once per
 * provider on each injection. The static inject* methods each set a single field from a provider
 * passed in, so a caller can fill one dependency without holding an injector instance.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class QuotationDetailActivity_MembersInjector implements MembersInjector<QuotationDetailActivity> {
  /**
   * Unlike the other seven providers, this one is never read with get() in this class;
   * injectMembers passes the provider itself to BaseActivity_MembersInjector.injectPinPointHelper.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

  private final Provider<QuotationCategoryManager> quotationCategoryManagerProvider;

  private final Provider<QuotationCategoryDao> quotationCategoryDaoProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider;

  private final Provider<ATInternet> atInternetProvider;

  /**
   * Only stores the providers, with no null checks and no get() calls, so nothing is resolved
   * until injectMembers runs.
   */
  public QuotationDetailActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<QuotationCategoryManager> quotationCategoryManagerProvider,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider,
      Provider<ATInternet> atInternetProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.quotationResearchManagerProvider = quotationResearchManagerProvider;
    this.quotationCategoryManagerProvider = quotationCategoryManagerProvider;
    this.quotationCategoryDaoProvider = quotationCategoryDaoProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.atInternetTrackingHelperProvider = atInternetTrackingHelperProvider;
    this.atInternetProvider = atInternetProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend on the interface rather than on
   * this class.
   */
  public static MembersInjector<QuotationDetailActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<QuotationCategoryManager> quotationCategoryManagerProvider,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider,
      Provider<ATInternet> atInternetProvider) {
    return new QuotationDetailActivity_MembersInjector(pinPointHelperProvider, accountRepositoryProvider, quotationResearchManagerProvider, quotationCategoryManagerProvider, quotationCategoryDaoProvider, trackingHelperProvider, atInternetTrackingHelperProvider, atInternetProvider);
  }

  @Override
  public void injectMembers(QuotationDetailActivity instance) {
    // Fails before any provider is touched, so a null activity never causes a provider to create
    // an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class dependency is handled first, then the fields declared for this activity, in
    // the order the providers were passed to the constructor.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // Each provider is asked once per injectMembers call; whether repeated injections receive the
    // same object or a new one depends on how that provider is bound.
    instance.accountRepository = accountRepositoryProvider.get();
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
    instance.quotationCategoryManager = quotationCategoryManagerProvider.get();
    instance.quotationCategoryDao = quotationCategoryDaoProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.atInternetTrackingHelper = atInternetTrackingHelperProvider.get();
    instance.atInternet = atInternetProvider.get();
  }

  /**
   * Does the same as the matching line in injectMembers but has no null check, so a null instance
   * fails with a plain NullPointerException on the field write.
   */
  public static void injectAccountRepository(QuotationDetailActivity instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectQuotationResearchManager(QuotationDetailActivity instance,
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }

  public static void injectQuotationCategoryManager(QuotationDetailActivity instance,
      Provider<QuotationCategoryManager> quotationCategoryManagerProvider) {
    instance.quotationCategoryManager = quotationCategoryManagerProvider.get();
  }

  public static void injectQuotationCategoryDao(QuotationDetailActivity instance,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider) {
    instance.quotationCategoryDao = quotationCategoryDaoProvider.get();
  }

  public static void injectTrackingHelper(QuotationDetailActivity instance,
      Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectAtInternetTrackingHelper(QuotationDetailActivity instance,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider) {
    instance.atInternetTrackingHelper = atInternetTrackingHelperProvider.get();
  }

  public static void injectAtInternet(QuotationDetailActivity instance,
      Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }
}

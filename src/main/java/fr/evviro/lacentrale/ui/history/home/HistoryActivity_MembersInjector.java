/*
 * Fills a HistoryActivity's injected fields from five Dagger providers. injectMembers walks up the
 * class chain. The PinPointHelper provider goes to the base activity's injector, and the account
 * repository and tracking helper go to the navigation activity's static helpers. Only the bus and
 * the research manager are written here. The two static helpers at the end let other code set
 * those two fields on their own.
 */
package fr.evviro.lacentrale.ui.history.home;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;
import fr.evviro.lacentrale.ui.core.NavigationActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the history screen's injected fields; those declared by the base and navigation
 * activities go through their injectors' static helpers.
 */
public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
  /**
   * The providers are stored and read on each injectMembers call; nothing is fetched when the
   * injector is built.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public HistoryActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.rxBusProvider = rxBusProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  public static MembersInjector<HistoryActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    return new HistoryActivity_MembersInjector(pinPointHelperProvider, accountRepositoryProvider, trackingHelperProvider, rxBusProvider, vehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(HistoryActivity instance) {
    // A null activity fails before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // Inherited fields are set through the navigation injector's static helpers, which read the
    // provider and assign the field just as that injector's own injectMembers does.
    NavigationActivity_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider);
    NavigationActivity_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider);
    // Fields declared by HistoryActivity itself come last, after every inherited one.
    instance.rxBus = rxBusProvider.get();
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  /**
   * Sets only the bus, reading its provider once; the other fields are left as they are.
   */
  public static void injectRxBus(HistoryActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectVehicleResearchManager(HistoryActivity instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }
}

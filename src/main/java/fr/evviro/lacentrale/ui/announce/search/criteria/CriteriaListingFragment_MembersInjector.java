/*
 * Fills the fragment's eight injected service fields from providers supplied at construction.
 * injectMembers asks each provider for one value per call and assigns it straight to the
 * fragment's package-visible fields. The static inject methods each set a single field from a
 * given provider, for callers that assign fields one at a time.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so whether repeated injections share an object depends on
 * how each provider hands out values.
 */
public final class CriteriaListingFragment_MembersInjector
    implements MembersInjector<CriteriaListingFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<ATInternet> atInternetProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Every parameter has a distinct type, so a swapped argument fails to compile instead of wiring
   * the wrong service.
   */
  public CriteriaListingFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.historicSearchesRepositoryProvider = historicSearchesRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.rxBusProvider = rxBusProvider;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.atInternetProvider = atInternetProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Works the same as the constructor but returns the instance as a MembersInjector.
   */
  public static MembersInjector<CriteriaListingFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<RxBus> rxBusProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new CriteriaListingFragment_MembersInjector(
        vehicleResearchManagerProvider,
        accountRepositoryProvider,
        historicSearchesRepositoryProvider,
        locationManagerProvider,
        rxBusProvider,
        pinPointHelperProvider,
        atInternetProvider,
        trackingHelperProvider);
  }

  @Override
  public void injectMembers(CriteriaListingFragment instance) {
    // A null instance fails immediately, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched in field order. If a provider throws, the fields after it stay unset.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
    instance.atInternet = atInternetProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets only this field and leaves the others untouched, so a caller using these methods must set
   * every field the fragment needs.
   */
  public static void injectVehicleResearchManager(
      CriteriaListingFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectAccountRepository(
      CriteriaListingFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectHistoricSearchesRepository(
      CriteriaListingFragment instance,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
  }

  public static void injectLocationManager(
      CriteriaListingFragment instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectRxBus(
      CriteriaListingFragment instance,
      Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectPinPointHelper(
      CriteriaListingFragment instance,
      Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  public static void injectAtInternet(
      CriteriaListingFragment instance,
      Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }

  public static void injectTrackingHelper(
      CriteriaListingFragment instance,
      Provider<TrackingHelper> trackingHelperProvider) {
    // Each call asks the provider again, so two calls can assign different objects when the
    // provider does not reuse its value.
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Fills the dependency fields of an AnnounceListingFragment from eighteen Dagger providers. The
 * providers are captured once, through the constructor or the static create factory, and held in
 * final fields. Each injectMembers call then asks every provider for a value and writes it
 * straight into the matching fragment field, so those fragment fields must stay non-private and
 * reachable from this package. The static inject methods set one field at a time from a provider
 * passed in, with no injector instance needed. Nothing is cached here, so whether two fragments
 * share an object depends only on what each provider returns.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.content.Context;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.logging.FabricEventsLogger;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.consulted.ConsultedApiService;
import fr.evviro.lacentrale.service.propulse.PropulseRepository;
import fr.evviro.lacentrale.service.prorating.ProRatingRepository;
import fr.evviro.lacentrale.service.request.network.AlertService;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector contract, which fills the fields of an object the component
 * did not construct itself, such as a fragment the system instantiates.
 */
public final class AnnounceListingFragment_MembersInjector implements MembersInjector<AnnounceListingFragment> {
  /**
   * Unlike the other fields, this one has no Provider suffix in its name, yet it also holds a
   * provider and is unwrapped with get() only at injection time.
   */
  private final Provider<DataProvider> dataProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<PropulseRepository> propulseRepositoryProvider;

  private final Provider<ProRatingRepository> proRatingRepositoryProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AlertHelper> alertHelperProvider;

  private final Provider<AlertService> alertServiceProvider;

  private final Provider<FabricEventsLogger> fabricEventsLoggerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<StatTracker> statTrackerProvider;

  private final Provider<ATInternet> atInternetProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ConsultedApiService> consultedApiServiceProvider;

  /**
   * Supplies the object written to applicationContext; this class only passes it on and does not
   * check which kind of Context the provider returns.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  private final Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider;

  /**
   * Only stores the providers and calls no get(), so building the injector creates no dependency
   * yet. Each parameter has its own distinct type, so passing them in the wrong order fails to
   * compile.
   */
  public AnnounceListingFragment_MembersInjector(Provider<DataProvider> dataProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<PropulseRepository> propulseRepositoryProvider,
      Provider<ProRatingRepository> proRatingRepositoryProvider, Provider<RxBus> rxBusProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PinPointHelper> pinPointHelperProvider, Provider<AlertHelper> alertHelperProvider,
      Provider<AlertService> alertServiceProvider,
      Provider<FabricEventsLogger> fabricEventsLoggerProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<StatTracker> statTrackerProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ConsultedApiService> consultedApiServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    this.dataProvider = dataProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.propulseRepositoryProvider = propulseRepositoryProvider;
    this.proRatingRepositoryProvider = proRatingRepositoryProvider;
    this.rxBusProvider = rxBusProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.alertHelperProvider = alertHelperProvider;
    this.alertServiceProvider = alertServiceProvider;
    this.fabricEventsLoggerProvider = fabricEventsLoggerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.statTrackerProvider = statTrackerProvider;
    this.atInternetProvider = atInternetProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.consultedApiServiceProvider = consultedApiServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
    this.historicSearchesRepositoryProvider = historicSearchesRepositoryProvider;
  }

  /**
   * Static factory that does exactly what the constructor does, but returns the interface type so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<AnnounceListingFragment> create(Provider<DataProvider> dataProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<PropulseRepository> propulseRepositoryProvider,
      Provider<ProRatingRepository> proRatingRepositoryProvider, Provider<RxBus> rxBusProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<PinPointHelper> pinPointHelperProvider, Provider<AlertHelper> alertHelperProvider,
      Provider<AlertService> alertServiceProvider,
      Provider<FabricEventsLogger> fabricEventsLoggerProvider,
      Provider<TrackingHelper> trackingHelperProvider, Provider<StatTracker> statTrackerProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ConsultedApiService> consultedApiServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    return new AnnounceListingFragment_MembersInjector(dataProvider, vehicleResearchManagerProvider, propulseRepositoryProvider, proRatingRepositoryProvider, rxBusProvider, locationManagerProvider, pinPointHelperProvider, alertHelperProvider, alertServiceProvider, fabricEventsLoggerProvider, trackingHelperProvider, statTrackerProvider, atInternetProvider, accountRepositoryProvider, consultedApiServiceProvider, applicationContextProvider, savedSearchesRepositoryProvider, historicSearchesRepositoryProvider);
  }

  /**
   * Calls get() on every provider on each invocation, so two injected fragments receive the same
   * object only for bindings whose provider returns a shared instance.
   */
  @Override
  public void injectMembers(AnnounceListingFragment instance) {
    // Rejects a null target up front with a descriptive NullPointerException, before any provider
    // is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in field-declaration order. If a provider throws, injection stops there:
    // earlier fields are already written and later ones keep their previous value.
    instance.dataProvider = dataProvider.get();
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.propulseRepository = propulseRepositoryProvider.get();
    instance.proRatingRepository = proRatingRepositoryProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
    instance.alertHelper = alertHelperProvider.get();
    instance.alertService = alertServiceProvider.get();
    instance.fabricEventsLogger = fabricEventsLoggerProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.statTracker = statTrackerProvider.get();
    instance.atInternet = atInternetProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
    instance.consultedApiService = consultedApiServiceProvider.get();
    instance.applicationContext = applicationContextProvider.get();
    instance.savedSearchesRepository = savedSearchesRepositoryProvider.get();
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
  }

  /**
   * Sets only dataProvider, reading it from the provider passed in rather than from an injector's
   * field. Unlike injectMembers, it makes no null check, so a null instance fails at the
   * assignment itself.
   */
  public static void injectDataProvider(AnnounceListingFragment instance,
      Provider<DataProvider> dataProvider) {
    instance.dataProvider = dataProvider.get();
  }

  public static void injectVehicleResearchManager(AnnounceListingFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectPropulseRepository(AnnounceListingFragment instance,
      Provider<PropulseRepository> propulseRepositoryProvider) {
    instance.propulseRepository = propulseRepositoryProvider.get();
  }

  public static void injectProRatingRepository(AnnounceListingFragment instance,
      Provider<ProRatingRepository> proRatingRepositoryProvider) {
    instance.proRatingRepository = proRatingRepositoryProvider.get();
  }

  /**
   * Follows the same pattern as the other single-field injectors: one get() call and one direct
   * field write, leaving every other field untouched.
   */
  public static void injectRxBus(AnnounceListingFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectLocationManager(AnnounceListingFragment instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectPinPointHelper(AnnounceListingFragment instance,
      Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  public static void injectAlertHelper(AnnounceListingFragment instance,
      Provider<AlertHelper> alertHelperProvider) {
    instance.alertHelper = alertHelperProvider.get();
  }

  public static void injectAlertService(AnnounceListingFragment instance,
      Provider<AlertService> alertServiceProvider) {
    instance.alertService = alertServiceProvider.get();
  }

  public static void injectFabricEventsLogger(AnnounceListingFragment instance,
      Provider<FabricEventsLogger> fabricEventsLoggerProvider) {
    instance.fabricEventsLogger = fabricEventsLoggerProvider.get();
  }

  public static void injectTrackingHelper(AnnounceListingFragment instance,
      Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectStatTracker(AnnounceListingFragment instance,
      Provider<StatTracker> statTrackerProvider) {
    instance.statTracker = statTrackerProvider.get();
  }

  public static void injectAtInternet(AnnounceListingFragment instance,
      Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }

  public static void injectAccountRepository(AnnounceListingFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectConsultedApiService(AnnounceListingFragment instance,
      Provider<ConsultedApiService> consultedApiServiceProvider) {
    instance.consultedApiService = consultedApiServiceProvider.get();
  }

  /**
   * Writes whatever Context the given provider returns into applicationContext; the fragment's own
   * context is not consulted.
   */
  public static void injectApplicationContext(AnnounceListingFragment instance,
      Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectSavedSearchesRepository(AnnounceListingFragment instance,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    instance.savedSearchesRepository = savedSearchesRepositoryProvider.get();
  }

  /**
   * Adding an injected field to the fragment means adding a provider field, a constructor
   * parameter and a create parameter, a line in injectMembers, and a matching static method like
   * this one.
   */
  public static void injectHistoricSearchesRepository(AnnounceListingFragment instance,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
  }
}

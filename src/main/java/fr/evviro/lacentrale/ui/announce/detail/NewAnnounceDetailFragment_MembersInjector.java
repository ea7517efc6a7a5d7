/*
 * Fills the announce detail fragment's service fields from Dagger providers. An injector is made
 * with create or the constructor and keeps one provider per field. Each injectMembers call asks
 * every provider for a value and writes it straight into the fragment's package-visible fields.
 * The static inject methods do the same for one field at a time, using a provider passed in as an
 * argument instead of a stored one.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.content.Context;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Fills the announce detail fragment's eight injected fields. get() runs on every injection, so
 * whether fragments share one object depends on how each provider is scoped.
 */
public final class NewAnnounceDetailFragment_MembersInjector implements MembersInjector<NewAnnounceDetailFragment> {
  /**
   * There is one provider per injected field, fixed at construction, and the field order here
   * matches the constructor and create parameters.
   */
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<ATInternet> atInternetProvider;

  private final Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider;

  private final Provider<StatTracker> statTrackerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Providers are stored as given, with no null check, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public NewAnnounceDetailFragment_MembersInjector(Provider<LocationManager> locationManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider,
      Provider<StatTracker> statTrackerProvider,
      Provider<Context> applicationContextProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    // No provider is called here; get only runs during injection.
    this.locationManagerProvider = locationManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.atInternetProvider = atInternetProvider;
    this.atInternetTrackingHelperProvider = atInternetTrackingHelperProvider;
    this.statTrackerProvider = statTrackerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.classifiedDetailRepositoryProvider = classifiedDetailRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  /**
   * Takes the same eight parameters, in the same order, as the constructor. Every parameter has a
   * different type, so passing them out of order does not compile.
   */
  public static MembersInjector<NewAnnounceDetailFragment> create(Provider<LocationManager> locationManagerProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider,
      Provider<StatTracker> statTrackerProvider,
      Provider<Context> applicationContextProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new NewAnnounceDetailFragment_MembersInjector(locationManagerProvider, trackingHelperProvider, atInternetProvider, atInternetTrackingHelperProvider, statTrackerProvider, applicationContextProvider, classifiedDetailRepositoryProvider, favoritesRepositoryProvider);
  }

  @Override
  public void injectMembers(NewAnnounceDetailFragment instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled one by one in this order. If a provider's get throws, the fields above it
    // are already set and those below keep their old values.
    instance.locationManager = locationManagerProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.atInternet = atInternetProvider.get();
    instance.atInternetTrackingHelper = atInternetTrackingHelperProvider.get();
    instance.statTracker = statTrackerProvider.get();
    instance.applicationContext = applicationContextProvider.get();
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectLocationManager(NewAnnounceDetailFragment instance, Provider<LocationManager> locationManagerProvider) {
    // Calls get once on the provider passed in. A null instance fails here with a plain
    // NullPointerException on the field write, without the message that injectMembers gives.
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectTrackingHelper(NewAnnounceDetailFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectAtInternet(NewAnnounceDetailFragment instance, Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }

  public static void injectAtInternetTrackingHelper(NewAnnounceDetailFragment instance, Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider) {
    instance.atInternetTrackingHelper = atInternetTrackingHelperProvider.get();
  }

  public static void injectStatTracker(NewAnnounceDetailFragment instance, Provider<StatTracker> statTrackerProvider) {
    instance.statTracker = statTrackerProvider.get();
  }

  public static void injectApplicationContext(NewAnnounceDetailFragment instance, Provider<Context> applicationContextProvider) {
    // Like the other single-field helpers, this writes whatever the provider returns, including
    // null.
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectClassifiedDetailRepository(NewAnnounceDetailFragment instance, Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider) {
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
  }

  public static void injectFavoritesRepository(NewAnnounceDetailFragment instance, Provider<FavoritesRepository> favoritesRepositoryProvider) {
    // Only this field changes; the other seven keep their current values.
    instance.favoritesRepository = favoritesRepositoryProvider.get();
  }
}

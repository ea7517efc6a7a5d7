/*
 * Sets the injected fields of a RecentSearchesListingFragment from five providers that the
 * injector keeps. injectMembers checks for null, then asks each provider once in declaration
 * order. The static helpers set one field each without that check. Unlike the activity injectors
 * here, no base-class injector runs first, and pinPointHelper is written like every other field.
 */
package fr.evviro.lacentrale.ui.history.listing.recent;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Fills the recent searches fragment's injected fields from their providers.
 */
public final class RecentSearchesListingFragment_MembersInjector implements MembersInjector<RecentSearchesListingFragment> {
  /**
   * Each provider is called only during injection; building the injector creates no dependency.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The parameters come in the same order as the fields and as create's parameters, which create
   * forwards unchanged.
   */
  public RecentSearchesListingFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<Gson> gsonProvider) {
    this.rxBusProvider = rxBusProvider;
    this.historicSearchesRepositoryProvider = historicSearchesRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Returns a new injector on each call, so the instances it makes share nothing but the providers
   * passed in.
   */
  public static MembersInjector<RecentSearchesListingFragment> create(Provider<RxBus> rxBusProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<Gson> gsonProvider) {
    return new RecentSearchesListingFragment_MembersInjector(rxBusProvider, historicSearchesRepositoryProvider, trackingHelperProvider, pinPointHelperProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RecentSearchesListingFragment instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it keep their values and the ones after it
    // stay unset.
    instance.rxBus = rxBusProvider.get();
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectRxBus(RecentSearchesListingFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * A null instance here throws a bare NullPointerException from the field write, without the
   * message injectMembers gives.
   */
  public static void injectHistoricSearchesRepository(RecentSearchesListingFragment instance, Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
  }

  public static void injectTrackingHelper(RecentSearchesListingFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets pinPointHelper alone; injectMembers sets it fourth, after trackingHelper and before gson.
   */
  public static void injectPinPointHelper(RecentSearchesListingFragment instance, Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  /**
   * Sets gson, the last of the five fields, matching its place in injectMembers.
   */
  public static void injectGson(RecentSearchesListingFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}

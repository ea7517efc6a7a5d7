/*
 * Copies six dependencies into a SavedSearchesListingFragment. The constructor or create stores
 * one provider per field. injectMembers then calls get() on each provider once and writes the
 * result straight into the fragment's field, so those fields cannot be private. Nothing is cached
 * here, so whether two fragments share an instance depends on how each provider is scoped. The
 * static helpers do the same for one field at a time, reading a provider passed in rather than a
 * stored one.
 */
package fr.evviro.lacentrale.ui.history.listing.saved;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Fills the saved searches fragment's injected fields from their providers.
 */
public final class SavedSearchesListingFragment_MembersInjector implements MembersInjector<SavedSearchesListingFragment> {
  /**
   * Fields hold providers, not values, so nothing is resolved until injectMembers runs, and every
   * later call asks each provider again.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Arguments are stored as given, with no null check; a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it. Each parameter has its own type
   * argument, so passing two providers in swapped order does not compile.
   */
  public SavedSearchesListingFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.gsonProvider = gsonProvider;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Does no more than the constructor; the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<SavedSearchesListingFragment> create(Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<Gson> gsonProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SavedSearchesListingFragment_MembersInjector(rxBusProvider, trackingHelperProvider, gsonProvider, pinPointHelperProvider, savedSearchesRepositoryProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(SavedSearchesListingFragment instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a get() throws, the fields above it keep their new values
    // and the ones below keep their old ones.
    instance.rxBus = rxBusProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.gson = gsonProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
    instance.savedSearchesRepository = savedSearchesRepositoryProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectRxBus(SavedSearchesListingFragment instance, Provider<RxBus> rxBusProvider) {
    // With a null instance, the provider's get() still runs before the NullPointerException, since
    // Java evaluates the right-hand side before checking the target of a field assignment.
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Reads the provider passed in, not one stored here, so any Provider of the right type can be
   * used.
   */
  public static void injectTrackingHelper(SavedSearchesListingFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectGson(SavedSearchesListingFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }

  public static void injectPinPointHelper(SavedSearchesListingFragment instance, Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  public static void injectSavedSearchesRepository(SavedSearchesListingFragment instance, Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    instance.savedSearchesRepository = savedSearchesRepositoryProvider.get();
  }

  public static void injectAccountRepository(SavedSearchesListingFragment instance, Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

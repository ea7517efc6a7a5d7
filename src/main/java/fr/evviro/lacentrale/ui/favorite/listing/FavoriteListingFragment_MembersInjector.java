/*
 * Fills the favorite listing fragment's seven dependency fields from providers held since
 * construction. A caller builds the injector once through create or the constructor, then calls
 * injectMembers on each fragment instance. Each call asks every provider again, so whether two
 * fragments share an instance is decided by the providers, not here.
 */
package fr.evviro.lacentrale.ui.favorite.listing;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.utils.PreferencesUtils;

import javax.inject.Provider;

public final class FavoriteListingFragment_MembersInjector
    implements MembersInjector<FavoriteListingFragment> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<ATInternet> atInternetProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<PreferencesUtils> preferencesUtilsProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs, so building the
   * injector has no side effects on the dependencies.
   */
  public FavoriteListingFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<PreferencesUtils> preferencesUtilsProvider) {
    this.rxBusProvider = rxBusProvider;
    this.classifiedDetailRepositoryProvider = classifiedDetailRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.atInternetProvider = atInternetProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.preferencesUtilsProvider = preferencesUtilsProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; swapping two providers of
   * different types fails to compile, but the order must match the fragment's fields.
   */
  public static MembersInjector<FavoriteListingFragment> create(Provider<RxBus> rxBusProvider,
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<PreferencesUtils> preferencesUtilsProvider) {
    return new FavoriteListingFragment_MembersInjector(rxBusProvider,
        classifiedDetailRepositoryProvider, accountRepositoryProvider, favoritesRepositoryProvider,
        atInternetProvider, trackingHelperProvider, preferencesUtilsProvider);
  }

  @Override
  public void injectMembers(FavoriteListingFragment instance) {
    // A null fragment fails fast with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order, one get per provider per call; if a provider
    // throws, fields after it stay unset.
    instance.rxBus = rxBusProvider.get();
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
    instance.atInternet = atInternetProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.preferencesUtils = preferencesUtilsProvider.get();
  }
}

/*
 * Implements Dagger's Factory for the login presenter. The constructor and create only store the
 * four providers. Each get() asks every provider for an instance at that moment and passes the
 * four to the LoginPresenter constructor. Whether two presenters share a repository depends on the
 * scope behind each provider, not on this class.
 */
package fr.evviro.lacentrale.ui.account.login;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Builds LoginPresenter from the account, tracking, favorites and saved searches providers. A new
 * LoginPresenter is built on each get().
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<SavedSearchesRepository> savedSearchesRepositoryProvider;

  /**
   * Nothing is fetched here, so building the factory does not build any repository.
   */
  public LoginPresenter_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.savedSearchesRepositoryProvider = savedSearchesRepositoryProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are read in constructor-argument order: account, tracking, favorites, saved
    // searches; an exception from any of them propagates and no presenter is returned.
    return new LoginPresenter(accountRepositoryProvider.get(), trackingHelperProvider.get(), favoritesRepositoryProvider.get(), savedSearchesRepositoryProvider.get());
  }

  /**
   * Same as the constructor, but typed as the Factory interface.
   */
  public static Factory<LoginPresenter> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SavedSearchesRepository> savedSearchesRepositoryProvider) {
    return new LoginPresenter_Factory(accountRepositoryProvider, trackingHelperProvider, favoritesRepositoryProvider, savedSearchesRepositoryProvider);
  }
}

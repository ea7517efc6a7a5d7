/*
 * Builds OnlineFavoritesDataSource objects from providers of the favorites API service and
 * AccountRepository. The providers are only stored at construction, and get resolves both and
 * constructs a new data source each time it is called.
 */
package fr.evviro.lacentrale.service.favorite;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class OnlineFavoritesDataSource_Factory implements Factory<OnlineFavoritesDataSource> {
  private final Provider<FavoritesApiService> favoritesApiServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public OnlineFavoritesDataSource_Factory(
      Provider<FavoritesApiService> favoritesApiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.favoritesApiServiceProvider = favoritesApiServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public OnlineFavoritesDataSource get() {
    // The API service is fetched first and AccountRepository second, matching the data source
    // constructor; a throwing provider stops construction.
    return new OnlineFavoritesDataSource(favoritesApiServiceProvider.get(), accountRepositoryProvider.get());
  }

  public static Factory<OnlineFavoritesDataSource> create(
      Provider<FavoritesApiService> favoritesApiServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new OnlineFavoritesDataSource_Factory(favoritesApiServiceProvider, accountRepositoryProvider);
  }
}

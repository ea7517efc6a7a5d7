/*
 * Assembles FavoritesRepository objects from providers of AccountRepository, the offline favorites
 * data source and the online favorites data source. The providers are kept as passed in and are
 * asked for values only inside get, which constructs a new repository on every call.
 */
package fr.evviro.lacentrale.service.favorite;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class FavoritesRepository_Factory implements Factory<FavoritesRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OfflineFavoritesDataSource> offlineFavoritesDataSourceProvider;

  private final Provider<OnlineFavoritesDataSource> onlineFavoritesDataSourceProvider;

  public FavoritesRepository_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OfflineFavoritesDataSource> offlineFavoritesDataSourceProvider,
      Provider<OnlineFavoritesDataSource> onlineFavoritesDataSourceProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.offlineFavoritesDataSourceProvider = offlineFavoritesDataSourceProvider;
    this.onlineFavoritesDataSourceProvider = onlineFavoritesDataSourceProvider;
  }

  @Override
  public FavoritesRepository get() {
    // Every call asks each provider again, so the repository gets whatever the account, offline
    // and online providers return at that moment, not values captured when this factory was built.
    return new FavoritesRepository(accountRepositoryProvider.get(), offlineFavoritesDataSourceProvider.get(), onlineFavoritesDataSourceProvider.get());
  }

  public static Factory<FavoritesRepository> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OfflineFavoritesDataSource> offlineFavoritesDataSourceProvider,
      Provider<OnlineFavoritesDataSource> onlineFavoritesDataSourceProvider) {
    return new FavoritesRepository_Factory(accountRepositoryProvider, offlineFavoritesDataSourceProvider, onlineFavoritesDataSourceProvider);
  }
}

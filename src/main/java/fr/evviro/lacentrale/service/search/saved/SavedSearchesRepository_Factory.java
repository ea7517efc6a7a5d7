/*
 * Builds SavedSearchesRepository objects for dependency injection. The repository receives both
 * the database and the online saved-search data sources, plus the account repository, a
 * VehicleResearchManager and Gson. The five providers are stored at construction. Each get call
 * draws one value from every provider. The online data source's factory also asks for an account
 * repository and Gson, so the repository and its online source may each receive those objects.
 */
package fr.evviro.lacentrale.service.search.saved;

import com.google.gson.Gson;

import dagger.internal.Factory;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class SavedSearchesRepository_Factory implements Factory<SavedSearchesRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * The database and online data sources use separate providers, so each can be supplied on its
   * own when get runs.
   */
  private final Provider<DatabaseSavedSearchesDataSource>
      databaseSavedSearchesDataSourceProvider;

  private final Provider<OnlineSavedSearchesDataSource>
      onlineSavedSearchesDataSourceProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SavedSearchesRepository_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DatabaseSavedSearchesDataSource> databaseSavedSearchesDataSourceProvider,
      Provider<OnlineSavedSearchesDataSource> onlineSavedSearchesDataSourceProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<Gson> gsonProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.databaseSavedSearchesDataSourceProvider = databaseSavedSearchesDataSourceProvider;
    this.onlineSavedSearchesDataSourceProvider = onlineSavedSearchesDataSourceProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SavedSearchesRepository get() {
    // Arguments follow the repository constructor's order. A provider that fails inside get stops
    // the repository from being built.
    return new SavedSearchesRepository(
        accountRepositoryProvider.get(),
        databaseSavedSearchesDataSourceProvider.get(),
        onlineSavedSearchesDataSourceProvider.get(),
        vehicleResearchManagerProvider.get(),
        gsonProvider.get());
  }

  /**
   * Static entry point that wraps the constructor and returns a new factory over the same five
   * providers.
   */
  public static Factory<SavedSearchesRepository> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DatabaseSavedSearchesDataSource> databaseSavedSearchesDataSourceProvider,
      Provider<OnlineSavedSearchesDataSource> onlineSavedSearchesDataSourceProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<Gson> gsonProvider) {
    return new SavedSearchesRepository_Factory(
        accountRepositoryProvider,
        databaseSavedSearchesDataSourceProvider,
        onlineSavedSearchesDataSourceProvider,
        vehicleResearchManagerProvider,
        gsonProvider);
  }
}

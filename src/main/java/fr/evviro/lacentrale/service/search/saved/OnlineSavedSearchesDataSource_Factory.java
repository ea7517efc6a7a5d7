/*
 * Builds OnlineSavedSearchesDataSource objects for dependency injection. The constructor, or the
 * static create that wraps it, stores four providers. Each get call then draws one value from
 * every provider and passes them to a new data source. The account repository, API service, mapper
 * and Gson are therefore resolved only when get runs, not when the factory is built.
 */
package fr.evviro.lacentrale.service.search.saved;

import com.google.gson.Gson;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class OnlineSavedSearchesDataSource_Factory
    implements Factory<OnlineSavedSearchesDataSource> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<SavedSearchesApiService> savedSearchesApiServiceProvider;

  private final Provider<SavedSearchMapper> savedSearchMapperProvider;

  private final Provider<Gson> gsonProvider;

  public OnlineSavedSearchesDataSource_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedSearchesApiService> savedSearchesApiServiceProvider,
      Provider<SavedSearchMapper> savedSearchMapperProvider,
      Provider<Gson> gsonProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.savedSearchesApiServiceProvider = savedSearchesApiServiceProvider;
    this.savedSearchMapperProvider = savedSearchMapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnlineSavedSearchesDataSource get() {
    // Arguments go in the data source constructor's order: account repository, API service,
    // mapper, then Gson. This factory keeps no instance, so every call returns a new object.
    return new OnlineSavedSearchesDataSource(
        accountRepositoryProvider.get(),
        savedSearchesApiServiceProvider.get(),
        savedSearchMapperProvider.get(),
        gsonProvider.get());
  }

  public static Factory<OnlineSavedSearchesDataSource> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<SavedSearchesApiService> savedSearchesApiServiceProvider,
      Provider<SavedSearchMapper> savedSearchMapperProvider,
      Provider<Gson> gsonProvider) {
    return new OnlineSavedSearchesDataSource_Factory(
        accountRepositoryProvider, savedSearchesApiServiceProvider, savedSearchMapperProvider, gsonProvider);
  }
}

/*
 * Supplies FavoritesApiService by passing a Retrofit instance to
 * LaCentraleModule.providesFavoritesApiService. The shape is the same as the consulted-service
 * factory: one Retrofit provider, resolved lazily.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.favorite.FavoritesApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LaCentraleModule_ProvidesFavoritesApiServiceFactory implements Factory<FavoritesApiService> {
  private final LaCentraleModule module;
  /**
   * Read only inside get(), once per call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LaCentraleModule_ProvidesFavoritesApiServiceFactory(LaCentraleModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoritesApiService get() {
    // The module is asked again on each call, and a null service raises NullPointerException with
    // the message shown.
    return Preconditions.checkNotNull(module.providesFavoritesApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FavoritesApiService> create(LaCentraleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LaCentraleModule_ProvidesFavoritesApiServiceFactory(module, retrofitProvider);
  }
}

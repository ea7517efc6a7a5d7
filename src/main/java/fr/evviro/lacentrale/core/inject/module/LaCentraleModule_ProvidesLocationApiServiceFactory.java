/*
 * Builds a LocationApiService each time get is called, taking a fresh value from the OkHttpClient
 * provider and the GsonConverterFactory provider and passing them to the module's
 * providesLocationApiService. The class keeps only the module and the two providers, so whether
 * one client is shared depends on those providers.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.api.LocationApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesLocationApiServiceFactory implements Factory<LocationApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesLocationApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Arguments are evaluated left to right, client then converter. If the module returns null,
   * checkNotNull throws a NullPointerException with the fixed message, so callers never receive
   * null.
   */
  @Override
  public LocationApiService get() {
    return Preconditions.checkNotNull(
        module.providesLocationApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesLocationApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies a LaCentraleApiService on demand by pulling an OkHttpClient and a GsonConverterFactory
 * from their providers and handing both to the module's providesLaCentraleApiService method.
 * Nothing is cached in this class, so each get call runs the module method afresh.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.api.LaCentraleApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesLaCentraleApiServiceFactory implements Factory<LaCentraleApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesLaCentraleApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Both providers are queried on every call, client first and then converter. A null result from
   * the module becomes a NullPointerException carrying the message below instead of being
   * returned.
   */
  @Override
  public LaCentraleApiService get() {
    return Preconditions.checkNotNull(
        module.providesLaCentraleApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, but the result is typed as Factory.
   */
  public static Factory<LaCentraleApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesLaCentraleApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies AccountApiService by resolving an OkHttpClient and a GsonConverterFactory from
 * providers and passing both to LaCentraleModule.providesAccountApiService. The constructor stores
 * references only. get() does all resolution and throws if the module returns null.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.account.AccountApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesAccountApiServiceFactory implements Factory<AccountApiService> {
  private final LaCentraleModule module;
  /**
   * Read lazily inside get(), so these providers need not be ready when the factory is created.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesAccountApiServiceFactory(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public AccountApiService get() {
    // Argument order is client then converter factory. Every get() asks the module again, and a
    // null result raises NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesAccountApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static Factory<AccountApiService> create(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesAccountApiServiceFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies AccountAnnounceStatsApiService by handing an OkHttpClient and a GsonConverterFactory to
 * LaCentraleModule.providesAccountAnnounceStatsApiService. It takes the same inputs as the
 * announce API service factory but calls a different module method. Dependencies are resolved only
 * inside get(), which rejects a null result.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.account.announce.AccountAnnounceStatsApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesAccountAnnounceStatsApiServiceFactory implements Factory<AccountAnnounceStatsApiService> {
  private final LaCentraleModule module;
  /**
   * Both providers are read on each get() call, never cached, so every call may receive whatever
   * instances the providers hand out at that moment.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesAccountAnnounceStatsApiServiceFactory(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public AccountAnnounceStatsApiService get() {
    // The client is resolved before the converter factory. A new module call happens per get(),
    // and a null service throws NullPointerException.
    return Preconditions.checkNotNull(module.providesAccountAnnounceStatsApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as a Factory.
   */
  public static Factory<AccountAnnounceStatsApiService> create(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesAccountAnnounceStatsApiServiceFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies AccountAnnounceApiService by passing an OkHttpClient and a GsonConverterFactory to
 * LaCentraleModule.providesAccountAnnounceApiService. Both come from providers. The constructor
 * only stores the module and the providers. All resolution happens in get(), which rejects a null
 * service with a NullPointerException.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.account.announce.AccountAnnounceApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesAccountAnnounceApiServiceFactory implements Factory<AccountAnnounceApiService> {
  private final LaCentraleModule module;
  /**
   * Both providers are read once per get() call, in argument order: the client first, then the
   * converter factory.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesAccountAnnounceApiServiceFactory(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public AccountAnnounceApiService get() {
    // Every get() calls the module method anew. Reuse of one service instance therefore depends on
    // the module or on scoping applied outside this class.
    return Preconditions.checkNotNull(module.providesAccountAnnounceApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor. It returns the instance typed as a
   * Factory.
   */
  public static Factory<AccountAnnounceApiService> create(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesAccountAnnounceApiServiceFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Provides a PropulseApiService. On each get it fetches an OkHttpClient and a GsonConverterFactory
 * from the stored providers and gives them, in that order, to the module's
 * providesPropulseApiService.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.propulse.PropulseApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesPropulseApiServiceFactory
    implements Factory<PropulseApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesPropulseApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public PropulseApiService get() {
    return Preconditions.checkNotNull(
        module.providesPropulseApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static Factory<PropulseApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesPropulseApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies a ShowroomApiService by reading an OkHttpClient and a GsonConverterFactory from their
 * providers on each get and passing them to the module's providesShowroomApiService. Only the
 * module and the two providers are stored.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.request.network.ShowroomApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesShowroomApiServiceFactory
    implements Factory<ShowroomApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesShowroomApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * The client is fetched before the converter factory, and the module method runs on every call.
   * A null return is turned into a NullPointerException with the message below, so callers never
   * see null.
   */
  @Override
  public ShowroomApiService get() {
    return Preconditions.checkNotNull(
        module.providesShowroomApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowroomApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesShowroomApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

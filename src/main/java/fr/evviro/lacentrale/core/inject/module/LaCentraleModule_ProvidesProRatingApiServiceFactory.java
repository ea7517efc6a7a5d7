/*
 * Supplies the ProRatingApiService by taking an OkHttpClient and a GsonConverterFactory from their
 * providers and passing them to the module's providesProRatingApiService. All three collaborators
 * are fixed at construction and never reassigned.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.prorating.ProRatingApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesProRatingApiServiceFactory
    implements Factory<ProRatingApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesProRatingApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Each call asks both providers again and reruns the module method, so any reuse of a single
   * instance has to come from outside this class. A null result is rejected with a
   * NullPointerException.
   */
  @Override
  public ProRatingApiService get() {
    return Preconditions.checkNotNull(
        module.providesProRatingApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, returned typed as Factory.
   */
  public static Factory<ProRatingApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesProRatingApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

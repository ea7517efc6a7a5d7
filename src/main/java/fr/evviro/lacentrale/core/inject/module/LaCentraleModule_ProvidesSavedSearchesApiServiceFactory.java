/*
 * Hands out SavedSearchesApiService instances by combining an OkHttpClient and a
 * GsonConverterFactory, each drawn from its own provider, in the module's
 * providesSavedSearchesApiService. The class holds no state besides these three references.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.search.saved.SavedSearchesApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesSavedSearchesApiServiceFactory
    implements Factory<SavedSearchesApiService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesSavedSearchesApiServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * No result is remembered between calls. Both providers are read and the module method is
   * invoked every time, and a null service triggers a NullPointerException with the message below.
   */
  @Override
  public SavedSearchesApiService get() {
    return Preconditions.checkNotNull(
        module.providesSavedSearchesApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SavedSearchesApiService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesSavedSearchesApiServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

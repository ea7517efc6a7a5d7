/*
 * Supplies ClassifiedDetailApiService by passing an OkHttpClient and a GsonConverterFactory to
 * LaCentraleModule.providesClassifiedDetailApiService. The constructor keeps references only.
 * get() resolves both providers and rejects a null service.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailApiService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesClassifiedDetailApiServiceFactory implements Factory<ClassifiedDetailApiService> {
  private final LaCentraleModule module;
  /**
   * Both providers are read per get() call, the client first and the converter factory second,
   * matching the module method's parameters.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesClassifiedDetailApiServiceFactory(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public ClassifiedDetailApiService get() {
    // No result is stored, so every call reaches the module. A null service throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.providesClassifiedDetailApiService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor and returns the result as a Factory.
   */
  public static Factory<ClassifiedDetailApiService> create(LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesClassifiedDetailApiServiceFactory(module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

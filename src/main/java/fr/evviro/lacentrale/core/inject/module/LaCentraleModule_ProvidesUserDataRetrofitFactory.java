package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Every get() asks the module again, so this class alone does not make the user-data Retrofit a
 * single shared instance.
 */
public final class LaCentraleModule_ProvidesUserDataRetrofitFactory implements Factory<Retrofit> {
  private final LaCentraleModule module;
  private final Provider<OkHttpClient> okClientHttpProvider;
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesUserDataRetrofitFactory(LaCentraleModule module,
      Provider<OkHttpClient> okClientHttpProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okClientHttpProvider = okClientHttpProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The HTTP client is fetched before the converter factory; a null Retrofit ends in
    // NullPointerException rather than a null injection.
    return Preconditions.checkNotNull(module.providesUserDataRetrofit(okClientHttpProvider.get(), gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(LaCentraleModule module,
      Provider<OkHttpClient> okClientHttpProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesUserDataRetrofitFactory(module, okClientHttpProvider, gsonConverterFactoryProvider);
  }
}

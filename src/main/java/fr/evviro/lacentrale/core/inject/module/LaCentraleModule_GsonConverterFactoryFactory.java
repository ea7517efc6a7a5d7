package fr.evviro.lacentrale.core.inject.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Wraps the Gson from its provider in a converter factory; every get() asks the module again.
 */
public final class LaCentraleModule_GsonConverterFactoryFactory implements Factory<GsonConverterFactory> {
  private final LaCentraleModule module;

  private final Provider<Gson> gsonProvider;

  public LaCentraleModule_GsonConverterFactoryFactory(LaCentraleModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonConverterFactory get() {
    // A null converter throws NullPointerException instead of being handed to Retrofit.
    return Preconditions.checkNotNull(module.gsonConverterFactory(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GsonConverterFactory> create(LaCentraleModule module,
      Provider<Gson> gsonProvider) {
    return new LaCentraleModule_GsonConverterFactoryFactory(module, gsonProvider);
  }
}

package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the OkHttpClient from the Context provider; every get() asks the module again.
 */
public final class LaCentraleModule_ProvideOkHttpClientBuilderFactory implements Factory<OkHttpClient> {
  private final LaCentraleModule module;

  private final Provider<Context> contextProvider;

  public LaCentraleModule_ProvideOkHttpClientBuilderFactory(LaCentraleModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client throws NullPointerException here, before any API service is built from it.
    return Preconditions.checkNotNull(module.provideOkHttpClientBuilder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(LaCentraleModule module,
      Provider<Context> contextProvider) {
    return new LaCentraleModule_ProvideOkHttpClientBuilderFactory(module, contextProvider);
  }
}

/*
 * Provides the nested StatTracker.StatsTrackerService type. It feeds an OkHttpClient and a
 * GsonConverterFactory, taken from their providers, into the module's providesStatsTrackerService.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.tracking.StatTracker;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesStatsTrackerServiceFactory
    implements Factory<StatTracker.StatsTrackerService> {
  private final LaCentraleModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesStatsTrackerServiceFactory(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Every call reads both providers again, client first, and invokes the module method anew. A
   * null service is stopped here by checkNotNull, which throws a NullPointerException with the
   * message below.
   */
  @Override
  public StatTracker.StatsTrackerService get() {
    return Preconditions.checkNotNull(
        module.providesStatsTrackerService(okHttpClientProvider.get(), gsonConverterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned typed as Factory.
   */
  public static Factory<StatTracker.StatsTrackerService> create(
      LaCentraleModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesStatsTrackerServiceFactory(
        module, okHttpClientProvider, gsonConverterFactoryProvider);
  }
}

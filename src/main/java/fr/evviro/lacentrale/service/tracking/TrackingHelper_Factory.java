/*
 * Supplies TrackingHelper instances to the dependency-injection framework. get() pulls a Context
 * and a delegate from the two providers and builds a new TrackingHelper on every call, caching
 * nothing itself.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingHelper_Factory implements Factory<TrackingHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider;

  public TrackingHelper_Factory(Provider<Context> contextProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider) {
    this.contextProvider = contextProvider;
    this.atInternetTrackingHelperProvider = atInternetTrackingHelperProvider;
  }

  @Override
  public TrackingHelper get() {
    // Each call asks both providers for a value, so their own scoping decides whether those
    // dependencies are shared.
    return new TrackingHelper(contextProvider.get(), atInternetTrackingHelperProvider.get());
  }

  public static Factory<TrackingHelper> create(Provider<Context> contextProvider,
      Provider<ATInternetTrackingHelper> atInternetTrackingHelperProvider) {
    return new TrackingHelper_Factory(contextProvider, atInternetTrackingHelperProvider);
  }
}

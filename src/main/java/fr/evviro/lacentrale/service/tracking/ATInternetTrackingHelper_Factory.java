/*
 * Dagger factory for ATInternetTrackingHelper. Each get asks the three providers for a Tracker, a
 * Scheduler and a Context, and passes them to the helper's constructor in that order. Nothing is
 * cached, so each call resolves the providers again and builds a new helper.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Context;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ATInternetTrackingHelper_Factory implements Factory<ATInternetTrackingHelper> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Scheduler> atInternetSchedulerProvider;

  private final Provider<Context> contextProvider;

  public ATInternetTrackingHelper_Factory(Provider<Tracker> trackerProvider,
      Provider<Scheduler> atInternetSchedulerProvider, Provider<Context> contextProvider) {
    this.trackerProvider = trackerProvider;
    this.atInternetSchedulerProvider = atInternetSchedulerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ATInternetTrackingHelper get() {
    return new ATInternetTrackingHelper(trackerProvider.get(), atInternetSchedulerProvider.get(), contextProvider.get());
  }

  /**
   * create only stores the providers; no dependency is resolved until get is called.
   */
  public static Factory<ATInternetTrackingHelper> create(Provider<Tracker> trackerProvider,
      Provider<Scheduler> atInternetSchedulerProvider, Provider<Context> contextProvider) {
    return new ATInternetTrackingHelper_Factory(trackerProvider, atInternetSchedulerProvider, contextProvider);
  }
}

/*
 * Dagger factory that creates the tracking action handler. Each get takes a Tracker and a
 * Scheduler from their providers and passes them to the constructor, where the Scheduler fills the
 * @Named("ATInternetScheduler") argument.
 */
package fr.evviro.lacentrale.service.tracking;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ATInternetTrackingActionHandler_Factory implements Factory<ATInternetTrackingActionHandler> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Scheduler> atInternetSchedulerProvider;

  public ATInternetTrackingActionHandler_Factory(Provider<Tracker> trackerProvider,
      Provider<Scheduler> atInternetSchedulerProvider) {
    this.trackerProvider = trackerProvider;
    this.atInternetSchedulerProvider = atInternetSchedulerProvider;
  }

  @Override
  public ATInternetTrackingActionHandler get() {
    // No caching happens here, so each get makes a new handler, and that handler subscribes its
    // own relay at once.
    return new ATInternetTrackingActionHandler(trackerProvider.get(), atInternetSchedulerProvider.get());
  }

  public static Factory<ATInternetTrackingActionHandler> create(Provider<Tracker> trackerProvider,
      Provider<Scheduler> atInternetSchedulerProvider) {
    return new ATInternetTrackingActionHandler_Factory(trackerProvider, atInternetSchedulerProvider);
  }
}

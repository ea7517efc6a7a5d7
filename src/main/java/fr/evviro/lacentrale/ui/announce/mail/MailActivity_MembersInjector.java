/*
 * Fills MailActivity's injected fields from three providers that the constructor or create only
 * stores. Each injectMembers call reads every provider once: the base PinPointHelper goes through
 * BaseActivity_MembersInjector, then statTracker, then trackingHelper. The static inject methods
 * set a single field, for callers that hold only that provider.
 */
package fr.evviro.lacentrale.ui.announce.mail;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the contact form's StatTracker and TrackingHelper after the base activity's
 * PinPointHelper. Each get() may return a new instance unless the binding is scoped.
 */
public final class MailActivity_MembersInjector implements MembersInjector<MailActivity> {
  /**
   * Never read here directly; it is handed to the base activity's injector, which calls get()
   * itself.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<StatTracker> statTrackerProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public MailActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<StatTracker> statTrackerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.statTrackerProvider = statTrackerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<MailActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<StatTracker> statTrackerProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new MailActivity_MembersInjector(pinPointHelperProvider, statTrackerProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(MailActivity instance) {
    // A null activity fails with a message before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // Assigned directly, so statTracker must not be private in MailActivity; the get() result is
    // stored without a null check.
    instance.statTracker = statTrackerProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets statTracker alone and leaves pinPointHelper and trackingHelper as they are; each call
   * runs get() again.
   */
  public static void injectStatTracker(MailActivity instance, Provider<StatTracker> statTrackerProvider) {
    instance.statTracker = statTrackerProvider.get();
  }

  public static void injectTrackingHelper(MailActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

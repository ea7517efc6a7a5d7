/*
 * Fills PriceEvolActivity's injected fields in a fixed order: first the base PinPointHelper
 * through BaseActivity_MembersInjector, then trackingHelper. The activity uses trackingHelper to
 * track the page and the click that opened it.
 */
package fr.evviro.lacentrale.ui.announce.saphir;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the price evolution activity's TrackingHelper after the base activity's PinPointHelper.
 */
public final class PriceEvolActivity_MembersInjector implements MembersInjector<PriceEvolActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  /**
   * The activity's trackingHelper is a lateinit property, whose backing field is public, so it can
   * be assigned here; reading it before injection throws.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  public PriceEvolActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<PriceEvolActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new PriceEvolActivity_MembersInjector(pinPointHelperProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(PriceEvolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets only trackingHelper and skips the null check of injectMembers, so a null instance fails
   * on the assignment instead.
   */
  public static void injectTrackingHelper(PriceEvolActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Fills GoogleMapActivity's injected fields. injectMembers rejects a null activity, passes the
 * PinPointHelper provider to BaseActivity_MembersInjector and then sets trackingHelper, with one
 * get() for each field per call.
 */
package fr.evviro.lacentrale.ui.announce.map;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the map activity's TrackingHelper, used by the directions button, after the base
 * activity's PinPointHelper.
 */
public final class GoogleMapActivity_MembersInjector implements MembersInjector<GoogleMapActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  /**
   * Its get() result goes straight into the activity's field, which is why GoogleMapActivity
   * declares trackingHelper package-visible rather than private.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  public GoogleMapActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<GoogleMapActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new GoogleMapActivity_MembersInjector(pinPointHelperProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(GoogleMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets trackingHelper alone, without the null check of injectMembers; a null instance throws a
   * NullPointerException on the assignment, after get() has run.
   */
  public static void injectTrackingHelper(GoogleMapActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Sets Image360Activity's injected fields. create and the constructor only store the providers,
 * and nothing is read until injectMembers runs. injectMembers checks the activity, fills the base
 * PinPointHelper and then trackingHelper, calling each provider's get() once.
 */
package fr.evviro.lacentrale.ui.announce.threesixty;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the 360 degree photo activity's injected fields from their providers.
 */
public final class Image360Activity_MembersInjector implements MembersInjector<Image360Activity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  /**
   * The get() result is assigned straight to the activity's field, which must therefore be
   * reachable from this package.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  public Image360Activity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<Image360Activity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new Image360Activity_MembersInjector(pinPointHelperProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(Image360Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Updates trackingHelper alone; pinPointHelper keeps whatever value it had.
   */
  public static void injectTrackingHelper(Image360Activity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Fills a ShowCaseDetailsActivity's injected fields from two providers that the injector holds.
 * injectMembers first sets the base class's PinPointHelper through BaseActivity_MembersInjector's
 * static helper, then the activity's own trackingHelper. The static injectTrackingHelper sets only
 * that one field.
 */
package fr.evviro.lacentrale.ui.announce.showCases;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the showcase activity's TrackingHelper after the base activity's PinPointHelper.
 */
public final class ShowCaseDetailsActivity_MembersInjector implements MembersInjector<ShowCaseDetailsActivity> {
  /**
   * The injector stores providers, not values, so each injectMembers call asks them again for the
   * dependency.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public ShowCaseDetailsActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Gives the same result as the constructor, returned through the MembersInjector interface.
   */
  public static MembersInjector<ShowCaseDetailsActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new ShowCaseDetailsActivity_MembersInjector(pinPointHelperProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(ShowCaseDetailsActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets only trackingHelper and has no null check, so a null instance throws a bare
   * NullPointerException from the field write.
   */
  public static void injectTrackingHelper(ShowCaseDetailsActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

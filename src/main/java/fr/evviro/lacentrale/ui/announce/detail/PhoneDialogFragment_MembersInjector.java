/*
 * Keeps the Provider of the phone dialog's only injected field. Each injectMembers sets
 * trackingHelper from a new get() call, after refusing a null instance.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Injects the phone dialog's TrackingHelper from a Provider. The dialog is not a BaseActivity, so
 * there is no base injector to call.
 */
public final class PhoneDialogFragment_MembersInjector implements MembersInjector<PhoneDialogFragment> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  public PhoneDialogFragment_MembersInjector(
      Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Static factory equal to the constructor.
   */
  public static MembersInjector<PhoneDialogFragment> create(
      Provider<TrackingHelper> trackingHelperProvider) {
    return new PhoneDialogFragment_MembersInjector(trackingHelperProvider);
  }

  @Override
  public void injectMembers(PhoneDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Same assignment as in injectMembers but without the null check, so a null instance fails on
   * the field write instead.
   */
  public static void injectTrackingHelper(PhoneDialogFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

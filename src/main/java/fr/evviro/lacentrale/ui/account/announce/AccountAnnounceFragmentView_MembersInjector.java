/*
 * Sets the trackingHelper field of AccountAnnounceFragmentView from a Provider, either through
 * injectMembers or through the static injectTrackingHelper, which lets a caller set that field
 * alone.
 */
package fr.evviro.lacentrale.ui.account.announce;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * The only dependency injected into AccountAnnounceFragmentView is the TrackingHelper.
 */
public final class AccountAnnounceFragmentView_MembersInjector implements MembersInjector<AccountAnnounceFragmentView> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  public AccountAnnounceFragmentView_MembersInjector(Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<AccountAnnounceFragmentView> create(Provider<TrackingHelper> trackingHelperProvider) {
    return new AccountAnnounceFragmentView_MembersInjector(trackingHelperProvider);
  }

  @Override
  public void injectMembers(AccountAnnounceFragmentView instance) {
    // The null check comes first, so a null view throws before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but with no null check, so a null instance fails
   * with NullPointerException on the field write.
   */
  public static void injectTrackingHelper(AccountAnnounceFragmentView instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Sets the two fields of AccountAnnounceItemView, tokenDataSource then trackingHelper, each from
 * its own Provider. injectMembers sets both, while each static helper sets only its one field.
 */
package fr.evviro.lacentrale.ui.account.announce;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Fills the account announce tile's token source and tracking helper from their providers.
 */
public final class AccountAnnounceItemView_MembersInjector implements MembersInjector<AccountAnnounceItemView> {
  /**
   * The injector holds both providers for its whole life and asks them again on every
   * injectMembers call.
   */
  private final Provider<TokenDataSource> tokenDataSourceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public AccountAnnounceItemView_MembersInjector(Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<AccountAnnounceItemView> create(Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new AccountAnnounceItemView_MembersInjector(tokenDataSourceProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(AccountAnnounceItemView instance) {
    // Rejects a null view before either provider is read, so no field is left half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenDataSource = tokenDataSourceProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers skip the null check, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectTokenDataSource(AccountAnnounceItemView instance, Provider<TokenDataSource> tokenDataSourceProvider) {
    instance.tokenDataSource = tokenDataSourceProvider.get();
  }

  public static void injectTrackingHelper(AccountAnnounceItemView instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

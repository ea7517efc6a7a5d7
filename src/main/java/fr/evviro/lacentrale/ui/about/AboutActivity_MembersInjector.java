/*
 * Sets the three dependencies that AboutActivity inherits, each read from its own Provider when
 * injection runs. The PinPointHelper goes through the base activity's injector, then the account
 * repository and the tracking helper go through the navigation activity's static helpers. Each
 * injectMembers call asks every provider for a value once, so whether instances are shared depends
 * on how those providers are scoped.
 */
package fr.evviro.lacentrale.ui.about;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;
import fr.evviro.lacentrale.ui.core.NavigationActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields AboutActivity inherits from NavigationActivity; the activity adds none of its own.
 */
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  /**
   * The injector keeps providers rather than instances, so each injection reads its values from
   * them at that moment.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public AboutActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the three providers in
   * this order.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new AboutActivity_MembersInjector(pinPointHelperProvider, accountRepositoryProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null activity fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // Both fields are declared by NavigationActivity, so its static helpers set them.
    NavigationActivity_MembersInjector.injectAccountRepository(instance, accountRepositoryProvider);
    NavigationActivity_MembersInjector.injectTrackingHelper(instance, trackingHelperProvider);
  }

}

/*
 * Sets a NavigationActivity's injected fields from three Dagger providers. injectMembers handles
 * the whole activity: it passes the PinPointHelper provider on to the base activity's injector and
 * reads the account repository and tracking helper itself. Each static helper sets one field, so
 * the injectors of subclasses can fill these fields without an instance of this class.
 */
package fr.evviro.lacentrale.ui.core;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the navigation activity's injected fields; the base activity's PinPointHelper goes through
 * its own injector. Activities extending this one call the static helpers below.
 */
public final class NavigationActivity_MembersInjector implements MembersInjector<NavigationActivity> {
  /**
   * Handed unread to the base activity's injector rather than used here.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public NavigationActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<NavigationActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new NavigationActivity_MembersInjector(pinPointHelperProvider, accountRepositoryProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(NavigationActivity instance) {
    // Injecting into a null activity fails at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // get() is called again on each injection, so the instance received follows the provider's own
    // scope.
    instance.accountRepository = accountRepositoryProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Called by subclass injectors such as HistoryActivity's, which keep the order injectMembers
   * uses here: the repository, then the tracking helper.
   */
  public static void injectAccountRepository(NavigationActivity instance, Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectTrackingHelper(NavigationActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

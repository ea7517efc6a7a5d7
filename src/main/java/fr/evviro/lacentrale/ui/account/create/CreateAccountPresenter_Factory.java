package fr.evviro.lacentrale.ui.account.create;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Dagger factory that builds CreateAccountPresenter from an AccountRepository provider and a
 * TrackingHelper provider.
 */
public final class CreateAccountPresenter_Factory implements Factory<CreateAccountPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public CreateAccountPresenter_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Never caches. Every call constructs a new CreateAccountPresenter and takes a fresh value from
   * each provider.
   */
  @Override
  public CreateAccountPresenter get() {
    return new CreateAccountPresenter(accountRepositoryProvider.get(), trackingHelperProvider.get());
  }

  public static Factory<CreateAccountPresenter> create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new CreateAccountPresenter_Factory(accountRepositoryProvider, trackingHelperProvider);
  }
}

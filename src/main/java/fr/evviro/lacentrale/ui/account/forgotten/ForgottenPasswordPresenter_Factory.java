/*
 * Supplies ForgottenPasswordPresenter objects to the dependency graph. create wraps the
 * AccountRepository provider once, and get reads that provider at call time.
 */
package fr.evviro.lacentrale.ui.account.forgotten;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

/**
 * Dagger factory that builds ForgottenPasswordPresenter from an AccountRepository provider. A new
 * presenter is built on each get().
 */
public final class ForgottenPasswordPresenter_Factory implements Factory<ForgottenPasswordPresenter> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public ForgottenPasswordPresenter_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ForgottenPasswordPresenter get() {
    // The repository is resolved here and not in the constructor, so it is only requested when a
    // presenter is actually asked for.
    return new ForgottenPasswordPresenter(accountRepositoryProvider.get());
  }

  public static Factory<ForgottenPasswordPresenter> create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ForgottenPasswordPresenter_Factory(accountRepositoryProvider);
  }
}

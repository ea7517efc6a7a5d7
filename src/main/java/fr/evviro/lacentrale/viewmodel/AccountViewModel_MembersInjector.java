/*
 * Fills the accountAnnounceRepository field of an already built AccountViewModel, holding one
 * Provider that is read on every injection.
 */
package fr.evviro.lacentrale.viewmodel;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository;

import javax.inject.Provider;

/**
 * The only dependency injected into AccountViewModel is the AccountAnnounceRepository.
 */
public final class AccountViewModel_MembersInjector implements MembersInjector<AccountViewModel> {
  private final Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider;

  public AccountViewModel_MembersInjector(Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    this.accountAnnounceRepositoryProvider = accountAnnounceRepositoryProvider;
  }

  public static MembersInjector<AccountViewModel> create(Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    return new AccountViewModel_MembersInjector(accountAnnounceRepositoryProvider);
  }

  /**
   * Injection works on an existing instance, so the view model has no repository from this
   * injector until this method has run.
   */
  @Override
  public void injectMembers(AccountViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountAnnounceRepository = accountAnnounceRepositoryProvider.get();
  }

  /**
   * Static variant without the null check: a null instance throws a NullPointerException at the
   * field assignment itself.
   */
  public static void injectAccountAnnounceRepository(AccountViewModel instance, Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    instance.accountAnnounceRepository = accountAnnounceRepositoryProvider.get();
  }
}

/*
 * Fills the accountAnnounceRepository field of an already built AccountStatsViewModel from a
 * Provider, either through an injector instance or through the static helper.
 */
package fr.evviro.lacentrale.viewmodel;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository;

import javax.inject.Provider;

/**
 * The only dependency injected into AccountStatsViewModel is the AccountAnnounceRepository.
 */
public final class AccountStatsViewModel_MembersInjector implements MembersInjector<AccountStatsViewModel> {
  private final Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider;

  public AccountStatsViewModel_MembersInjector(Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    this.accountAnnounceRepositoryProvider = accountAnnounceRepositoryProvider;
  }

  public static MembersInjector<AccountStatsViewModel> create(Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    return new AccountStatsViewModel_MembersInjector(accountAnnounceRepositoryProvider);
  }

  @Override
  public void injectMembers(AccountStatsViewModel instance) {
    // A null instance fails at once with a NullPointerException and a clear message, instead of
    // failing later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether view models share one repository depends on
    // how that provider is scoped.
    instance.accountAnnounceRepository = accountAnnounceRepositoryProvider.get();
  }

  public static void injectAccountAnnounceRepository(AccountStatsViewModel instance, Provider<AccountAnnounceRepository> accountAnnounceRepositoryProvider) {
    instance.accountAnnounceRepository = accountAnnounceRepositoryProvider.get();
  }
}

/*
 * Builds AccountAnnounceRepository objects from four stored providers: the announce API service,
 * the announce statistics API service, the token data source and AccountRepository. Construction
 * and create only keep the providers. Each get call resolves all four and returns a new
 * repository, so whether callers share one instance is decided outside this class.
 */
package fr.evviro.lacentrale.service.account.announce;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.account.TokenDataSource;

import javax.inject.Provider;

public final class AccountAnnounceRepository_Factory implements Factory<AccountAnnounceRepository> {
  private final Provider<AccountAnnounceApiService> accountAnnounceApiServiceProvider;

  private final Provider<AccountAnnounceStatsApiService> accountAnnounceStatsApiServiceProvider;

  private final Provider<TokenDataSource> tokenDataSourceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountAnnounceRepository_Factory(
      Provider<AccountAnnounceApiService> accountAnnounceApiServiceProvider,
      Provider<AccountAnnounceStatsApiService> accountAnnounceStatsApiServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountAnnounceApiServiceProvider = accountAnnounceApiServiceProvider;
    this.accountAnnounceStatsApiServiceProvider = accountAnnounceStatsApiServiceProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountAnnounceRepository get() {
    // The four arguments are resolved left to right in the order the repository constructor takes
    // them; if one provider throws, the later ones are not asked and no repository is built.
    return new AccountAnnounceRepository(accountAnnounceApiServiceProvider.get(), accountAnnounceStatsApiServiceProvider.get(), tokenDataSourceProvider.get(), accountRepositoryProvider.get());
  }

  /**
   * Gives the same result as the public constructor, but typed as Factory so callers depend only
   * on get.
   */
  public static Factory<AccountAnnounceRepository> create(
      Provider<AccountAnnounceApiService> accountAnnounceApiServiceProvider,
      Provider<AccountAnnounceStatsApiService> accountAnnounceStatsApiServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountAnnounceRepository_Factory(accountAnnounceApiServiceProvider, accountAnnounceStatsApiServiceProvider, tokenDataSourceProvider, accountRepositoryProvider);
  }
}

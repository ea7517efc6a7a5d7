/*
 * Assembles the AccountAnnounceRepository from four inputs: the announce API service, the announce
 * stats API service, a TokenDataSource and an AccountRepository. The constructor only keeps the
 * module and the four providers. get() resolves each provider, forwards the values to
 * LaCentraleModule.providesAccountAnnounceRepository and rejects a null repository.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceApiService;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceRepository;
import fr.evviro.lacentrale.service.account.announce.AccountAnnounceStatsApiService;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesAccountAnnounceRepositoryFactory implements Factory<AccountAnnounceRepository> {
  private final LaCentraleModule module;
  /**
   * These four providers follow the parameter order of the module method. Each is read only when
   * get() runs, so none needs to be ready at construction.
   */
  private final Provider<AccountAnnounceApiService> apiServiceProvider;
  private final Provider<AccountAnnounceStatsApiService> apiStatsServiceProvider;
  private final Provider<TokenDataSource> tokenDataSourceProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;

  public LaCentraleModule_ProvidesAccountAnnounceRepositoryFactory(LaCentraleModule module,
      Provider<AccountAnnounceApiService> apiServiceProvider,
      Provider<AccountAnnounceStatsApiService> apiStatsServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.apiStatsServiceProvider = apiStatsServiceProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountAnnounceRepository get() {
    // Java evaluates arguments left to right, so the providers resolve in this order: API service,
    // stats service, token source, account repository. If any provider throws, the module method
    // is never reached and no repository is built. A null repository throws NullPointerException.
    return Preconditions.checkNotNull(module.providesAccountAnnounceRepository(apiServiceProvider.get(), apiStatsServiceProvider.get(), tokenDataSourceProvider.get(), accountRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same five arguments in the same order as the constructor and wraps them in a new
   * factory.
   */
  public static Factory<AccountAnnounceRepository> create(LaCentraleModule module,
      Provider<AccountAnnounceApiService> apiServiceProvider,
      Provider<AccountAnnounceStatsApiService> apiStatsServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new LaCentraleModule_ProvidesAccountAnnounceRepositoryFactory(module, apiServiceProvider, apiStatsServiceProvider, tokenDataSourceProvider, accountRepositoryProvider);
  }
}

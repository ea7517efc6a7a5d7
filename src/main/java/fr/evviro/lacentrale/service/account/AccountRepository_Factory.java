/*
 * Builds AccountRepository instances for Dagger from five providers: a Context, the account API
 * service, the token data source, the tracking helper and the RxBus. The constructor and the
 * static create method only store the providers, so nothing is resolved until get is called. Each
 * get call asks every provider again and constructs a new repository, so whether callers share one
 * repository is decided by the providers and their scope, not here.
 */
package fr.evviro.lacentrale.service.account;

import android.content.Context;

import dagger.internal.Factory;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

public final class AccountRepository_Factory implements Factory<AccountRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountApiService> accountApiServiceProvider;

  private final Provider<TokenDataSource> tokenDataSourceProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  public AccountRepository_Factory(
      Provider<Context> contextProvider,
      Provider<AccountApiService> accountApiServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<RxBus> rxBusProvider) {
    this.contextProvider = contextProvider;
    this.accountApiServiceProvider = accountApiServiceProvider;
    this.tokenDataSourceProvider = tokenDataSourceProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  @Override
  public AccountRepository get() {
    // Provider values are fetched left to right in constructor-argument order, so a provider that
    // throws stops construction before the later providers are asked.
    return new AccountRepository(contextProvider.get(), accountApiServiceProvider.get(), tokenDataSourceProvider.get(), trackingHelperProvider.get(), rxBusProvider.get());
  }

  public static Factory<AccountRepository> create(
      Provider<Context> contextProvider,
      Provider<AccountApiService> accountApiServiceProvider,
      Provider<TokenDataSource> tokenDataSourceProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<RxBus> rxBusProvider) {
    return new AccountRepository_Factory(contextProvider, accountApiServiceProvider, tokenDataSourceProvider, trackingHelperProvider, rxBusProvider);
  }
}

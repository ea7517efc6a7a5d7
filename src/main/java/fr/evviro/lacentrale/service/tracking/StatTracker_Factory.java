/*
 * Builds a StatTracker for Dagger's Factory interface by pulling each of its three dependencies
 * from a Provider when get is called and passing them to the constructor in order.
 */
package fr.evviro.lacentrale.service.tracking;

import dagger.internal.Factory;

import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class StatTracker_Factory implements Factory<StatTracker> {
  private final Provider<StatTracker.StatsTrackerService> statsTrackerServiceProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LocationManager> locationManagerProvider;

  public StatTracker_Factory(
      Provider<StatTracker.StatsTrackerService> statsTrackerServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    this.statsTrackerServiceProvider = statsTrackerServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * A new instance is made on each call; any singleton scope has to be applied by whatever wraps
   * this factory.
   */
  @Override
  public StatTracker get() {
    return new StatTracker(statsTrackerServiceProvider.get(), accountRepositoryProvider.get(), locationManagerProvider.get());
  }

  /**
   * Static helper that only calls the constructor, so callers can get the factory as a Factory of
   * StatTracker.
   */
  public static Factory<StatTracker> create(
      Provider<StatTracker.StatsTrackerService> statsTrackerServiceProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LocationManager> locationManagerProvider) {
    return new StatTracker_Factory(statsTrackerServiceProvider, accountRepositoryProvider, locationManagerProvider);
  }
}

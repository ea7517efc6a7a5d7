/*
 * Fills the fragment's three injected fields from providers: the research manager, the location
 * manager and the account repository. The providers are passed once to the constructor or to
 * create and kept for reuse. Each injectMembers call asks every provider for an instance, so
 * whether the fragment gets a shared or a fresh object depends on how each provider is bound. The
 * static inject methods each write a single field and skip the null check.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class SimpleListCriteriaAnswerFragment_MembersInjector implements MembersInjector<SimpleListCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public SimpleListCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<SimpleListCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new SimpleListCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, locationManagerProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(SimpleListCriteriaAnswerFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // getDataCount in the fragment uses all three of these fields, so none of them may be left out
    // here.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * Sets only the research manager and leaves the other two fields as they were.
   */
  public static void injectVehicleResearchManager(SimpleListCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectLocationManager(SimpleListCriteriaAnswerFragment instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectAccountRepository(SimpleListCriteriaAnswerFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

/*
 * Sets the vehicle research manager, location manager and account repository on a
 * CheckListCriteriaAnswerFragment from Dagger providers. These are the fields that the fragment's
 * getDataCount, onDataLoaded and computeAnswer read, so injection has to happen before the view is
 * created. The instance injector sets all three in one call. The static methods each set one field
 * from a provider passed by the caller.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

/**
 * Each provider is held, not its value, so every injectMembers call asks the providers again.
 */
public final class CheckListCriteriaAnswerFragment_MembersInjector implements MembersInjector<CheckListCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public CheckListCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<CheckListCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CheckListCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, locationManagerProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(CheckListCriteriaAnswerFragment instance) {
    // A null fragment is rejected before any provider's get runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields assigned before it stay set and the later ones keep their
    // previous values.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * Sets one field only and does not check instance for null, so a null fragment ends in a
   * NullPointerException on the write.
   */
  public static void injectVehicleResearchManager(CheckListCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectLocationManager(CheckListCriteriaAnswerFragment instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectAccountRepository(CheckListCriteriaAnswerFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

/*
 * Fills the three injected fields of a BrandCriteriaAnswerFragment from Dagger providers. An
 * injector built through create keeps the providers and calls get on each of them every time
 * injectMembers runs. The static inject methods take a provider as an argument and set a single
 * field without needing an injector instance. Whether fragments share one manager or repository
 * therefore depends on how each provider was bound, not on this class.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class BrandCriteriaAnswerFragment_MembersInjector implements MembersInjector<BrandCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<DataProvider> dataProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public BrandCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider, Provider<AccountRepository> accountRepositoryProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.dataProvider = dataProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<BrandCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider, Provider<AccountRepository> accountRepositoryProvider) {
    return new BrandCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, dataProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(BrandCriteriaAnswerFragment instance) {
    // A null fragment is refused before any provider is asked for a value, so no get call runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this order; if one provider throws, the fields before it are already
    // set and the later ones keep their previous values.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.dataProvider = dataProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null fragment ends in a
   * NullPointerException from the field write.
   */
  public static void injectVehicleResearchManager(BrandCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectDataProvider(BrandCriteriaAnswerFragment instance,
      Provider<DataProvider> dataProvider) {
    instance.dataProvider = dataProvider.get();
  }

  public static void injectAccountRepository(BrandCriteriaAnswerFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

/*
 * Fills the fragment's three injected fields, vehicleResearchManager, dataProvider and
 * accountRepository, from the providers given to the constructor or to create. injectMembers sets
 * all three and throws NullPointerException for a null fragment. Each static inject method sets
 * one field from the provider it is given. Every call takes a fresh get() from the provider, so
 * the fragment receives whatever instance that provider returns at that moment. The fields are
 * package-visible, which is why they can be assigned directly.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class ModelCriteriaAnswerFragment_MembersInjector implements MembersInjector<ModelCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<DataProvider> dataProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ModelCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.dataProvider = dataProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<ModelCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ModelCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, dataProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(ModelCriteriaAnswerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set one after another. If a provider throws, the fields after it stay unset.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.dataProvider = dataProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  public static void injectVehicleResearchManager(ModelCriteriaAnswerFragment instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectDataProvider(ModelCriteriaAnswerFragment instance, Provider<DataProvider> dataProvider) {
    instance.dataProvider = dataProvider.get();
  }

  public static void injectAccountRepository(ModelCriteriaAnswerFragment instance, Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

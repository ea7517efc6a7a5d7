/*
 * Fills the fragment's three injected fields from their providers. injectMembers sets all three at
 * once and rejects a null fragment, while the static helpers each set a single field from the
 * provider passed in. Fields are assigned in declaration order, and each call asks its provider
 * again, so whether instances are shared depends on how each provider is scoped.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.account.AccountRepository;

import javax.inject.Provider;

public final class GenerationCriteriaAnswerFragment_MembersInjector
    implements MembersInjector<GenerationCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<DataProvider> dataProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public GenerationCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.dataProvider = dataProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<GenerationCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GenerationCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, dataProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(GenerationCriteriaAnswerFragment instance) {
    // Failing here with a clear message is better than a NullPointerException on the first field
    // assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so two fragments receive the same object only if the
    // provider returns one.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.dataProvider = dataProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * Each static helper sets one field and ignores the others, so the caller decides which
   * dependencies to refresh.
   */
  public static void injectVehicleResearchManager(GenerationCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectDataProvider(GenerationCriteriaAnswerFragment instance,
      Provider<DataProvider> dataProviderProvider) {
    instance.dataProvider = dataProviderProvider.get();
  }

  public static void injectAccountRepository(GenerationCriteriaAnswerFragment instance,
      Provider<AccountRepository> accountRepositoryProvider) {
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

/*
 * Performs Dagger member injection for the option answer fragment, which needs four things: a
 * DataProvider, the research manager, an ATInternetTrackingHelper and the account repository.
 * injectMembers writes all four in that order after its null check. Each static method writes one
 * field from the provider it is given, with no null check. Providers are read at injection time,
 * so instances come from whatever scope the component binds.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;

import javax.inject.Provider;

/**
 * Fills the option criteria fragment's injected fields, one Provider per type.
 */
public final class OptionCriteriaAnswerFragment_MembersInjector implements MembersInjector<OptionCriteriaAnswerFragment> {
  private final Provider<DataProvider> dataProviderProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  /**
   * Declared as ATInternetTrackingHelper, not TrackingHelper, so a binding for TrackingHelper
   * alone does not satisfy it.
   */
  private final Provider<ATInternetTrackingHelper> trackingHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Parameter order here and in create must match; the types differ, so a mismatch fails to
   * compile rather than swapping values.
   */
  public OptionCriteriaAnswerFragment_MembersInjector(Provider<DataProvider> dataProviderProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<ATInternetTrackingHelper> trackingHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.dataProviderProvider = dataProviderProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static MembersInjector<OptionCriteriaAnswerFragment> create(Provider<DataProvider> dataProviderProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<ATInternetTrackingHelper> trackingHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    // Same as the constructor, typed as the MembersInjector interface.
    return new OptionCriteriaAnswerFragment_MembersInjector(dataProviderProvider, vehicleResearchManagerProvider, trackingHelperProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(OptionCriteriaAnswerFragment instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If a provider throws, the fields already written stay set and the later ones keep their
    // previous values.
    instance.dataProvider = dataProviderProvider.get();
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.accountRepository = accountRepositoryProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectDataProvider(OptionCriteriaAnswerFragment instance, Provider<DataProvider> dataProviderProvider) {
    // With a null instance the provider is still called before the write throws a
    // NullPointerException.
    instance.dataProvider = dataProviderProvider.get();
  }

  public static void injectVehicleResearchManager(OptionCriteriaAnswerFragment instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectTrackingHelper(OptionCriteriaAnswerFragment instance, Provider<ATInternetTrackingHelper> trackingHelperProvider) {
    // Receives the ATInternetTrackingHelper type; another TrackingHelper provider does not fit
    // this parameter.
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectAccountRepository(OptionCriteriaAnswerFragment instance, Provider<AccountRepository> accountRepositoryProvider) {
    // Overwrites whatever accountRepository held, including a value from an earlier injectMembers.
    instance.accountRepository = accountRepositoryProvider.get();
  }
}

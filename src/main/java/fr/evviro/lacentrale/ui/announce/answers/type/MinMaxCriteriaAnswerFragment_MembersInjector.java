/*
 * Fills the vehicleResearchManager field of a MinMaxCriteriaAnswerFragment from a Dagger Provider,
 * calling get on each injection; whether callers share one instance depends on the provider's
 * binding.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;

import javax.inject.Provider;

public final class MinMaxCriteriaAnswerFragment_MembersInjector
    implements MembersInjector<MinMaxCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public MinMaxCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  public static MembersInjector<MinMaxCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    return new MinMaxCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(MinMaxCriteriaAnswerFragment instance) {
    // Rejects a null target with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  /**
   * A static form that injects from a provider passed in by the caller rather than the stored one,
   * with no null check on the instance.
   */
  public static void injectVehicleResearchManager(MinMaxCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }
}

/*
 * Supplies the price fragment's VehicleResearchManager from a provider. injectMembers rejects a
 * null fragment and then writes the provider's result straight into the fragment's field. The
 * static helper does the same write without the null check, for callers that set one field at a
 * time.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;

import javax.inject.Provider;

public final class PriceSelectionCriteriaAnswerFragment_MembersInjector implements MembersInjector<PriceSelectionCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public PriceSelectionCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  public static MembersInjector<PriceSelectionCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    return new PriceSelectionCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(PriceSelectionCriteriaAnswerFragment instance) {
    // A null fragment fails with NullPointerException before the provider is ever asked for an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectVehicleResearchManager(PriceSelectionCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }
}

/*
 * Sets the vehicleResearchManager field of a NumericCriteriaAnswerFragment from a provider.
 * injectMembers rejects null first. The static injectVehicleResearchManager assigns without that
 * check.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;

import javax.inject.Provider;

/**
 * The only dependency injected into NumericCriteriaAnswerFragment is the VehicleResearchManager.
 */
public final class NumericCriteriaAnswerFragment_MembersInjector implements MembersInjector<NumericCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public NumericCriteriaAnswerFragment_MembersInjector(Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  public static MembersInjector<NumericCriteriaAnswerFragment> create(Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    return new NumericCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(NumericCriteriaAnswerFragment instance) {
    // Fails before the provider is asked for a manager, so a null fragment gets no value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so the field cannot be private.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  /**
   * No null check. A null fragment fails on the field access.
   */
  public static void injectVehicleResearchManager(NumericCriteriaAnswerFragment instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }
}

/*
 * Supplies AlertParameterUrlToVehicleResearch by passing a VehicleResearchManager to
 * LaCentraleModule.providesAlertParameterUrlToVehicleResearch. The AlertHelper factory takes its
 * own AlertParameterUrlToVehicleResearch provider as an input, so the two link into a chain.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.research.AlertParameterUrlToVehicleResearch;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesAlertParameterUrlToVehicleResearchFactory implements Factory<AlertParameterUrlToVehicleResearch> {
  private final LaCentraleModule module;
  /**
   * Single dependency, resolved only when get() runs.
   */
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public LaCentraleModule_ProvidesAlertParameterUrlToVehicleResearchFactory(LaCentraleModule module,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.module = module;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  @Override
  public AlertParameterUrlToVehicleResearch get() {
    // Each get() reads the manager and asks the module for a new result. A null return throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providesAlertParameterUrlToVehicleResearch(vehicleResearchManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertParameterUrlToVehicleResearch> create(LaCentraleModule module,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    return new LaCentraleModule_ProvidesAlertParameterUrlToVehicleResearchFactory(module, vehicleResearchManagerProvider);
  }
}

/*
 * Builds an AlertHelper from three inputs: AlertData, an AlertParameterUrlToVehicleResearch and a
 * Gson instance. get() resolves all three from their providers and forwards them to
 * LaCentraleModule.providesAlertHelper. The two alert types come from their own module methods in
 * the factories of this package, which link these factories into a chain.
 */
package fr.evviro.lacentrale.core.inject.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.alert.AlertData;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.core.research.AlertParameterUrlToVehicleResearch;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesAlertHelperFactory implements Factory<AlertHelper> {
  private final LaCentraleModule module;
  /**
   * Together with the next two fields, these providers are read in declaration order on each get()
   * call: alert data, URL-to-research converter, then Gson.
   */
  private final Provider<AlertData> alertDataProvider;
  private final Provider<AlertParameterUrlToVehicleResearch> alertParameterUrlToVehicleResearchProvider;
  private final Provider<Gson> gsonProvider;

  public LaCentraleModule_ProvidesAlertHelperFactory(LaCentraleModule module,
      Provider<AlertData> alertDataProvider,
      Provider<AlertParameterUrlToVehicleResearch> alertParameterUrlToVehicleResearchProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.alertDataProvider = alertDataProvider;
    this.alertParameterUrlToVehicleResearchProvider = alertParameterUrlToVehicleResearchProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AlertHelper get() {
    // If any provider throws, the module method is not called. A null helper from the module
    // throws NullPointerException. Nothing is cached, so each call yields whatever the module
    // returns at that time.
    return Preconditions.checkNotNull(module.providesAlertHelper(alertDataProvider.get(), alertParameterUrlToVehicleResearchProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments and order as the constructor, returned as a Factory.
   */
  public static Factory<AlertHelper> create(LaCentraleModule module,
      Provider<AlertData> alertDataProvider,
      Provider<AlertParameterUrlToVehicleResearch> alertParameterUrlToVehicleResearchProvider,
      Provider<Gson> gsonProvider) {
    return new LaCentraleModule_ProvidesAlertHelperFactory(module, alertDataProvider, alertParameterUrlToVehicleResearchProvider, gsonProvider);
  }
}

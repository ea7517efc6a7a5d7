/*
 * Factory that builds a DataProvider from three injected Providers for the Android Context, the
 * VehicleResearchManager and the LaCentraleApiService. Each get call asks every provider for its
 * current value and constructs a new DataProvider, so whether instances are shared depends on how
 * the caller scopes this factory.
 */
package fr.evviro.lacentrale.core.data;

import android.content.Context;

import dagger.internal.Factory;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.api.LaCentraleApiService;

import javax.inject.Provider;

public final class DataProvider_Factory implements Factory<DataProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<LaCentraleApiService> laCentraleApiServiceProvider;

  public DataProvider_Factory(
      Provider<Context> contextProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LaCentraleApiService> laCentraleApiServiceProvider) {
    this.contextProvider = contextProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.laCentraleApiServiceProvider = laCentraleApiServiceProvider;
  }

  @Override
  public DataProvider get() {
    // Arguments go in the DataProvider constructor's order: context, research manager, then API
    // service.
    return new DataProvider(
        contextProvider.get(),
        vehicleResearchManagerProvider.get(),
        laCentraleApiServiceProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor and returns the result typed as Factory.
   */
  public static Factory<DataProvider> create(
      Provider<Context> contextProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LaCentraleApiService> laCentraleApiServiceProvider) {
    return new DataProvider_Factory(
        contextProvider, vehicleResearchManagerProvider, laCentraleApiServiceProvider);
  }
}

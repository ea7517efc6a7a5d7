/*
 * Supplies LocationManager instances to the dependency injector. get builds a manager from the
 * values of the context and location API service providers, then passes it through the members
 * injector. create only wraps the three inputs in a new factory.
 */
package fr.evviro.lacentrale.core.location;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.evviro.lacentrale.core.api.LocationApiService;

import javax.inject.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final MembersInjector<LocationManager> locationManagerMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<LocationApiService> locationApiServiceProvider;

  public LocationManager_Factory(
      MembersInjector<LocationManager> locationManagerMembersInjector,
      Provider<Context> contextProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    this.locationManagerMembersInjector = locationManagerMembersInjector;
    this.contextProvider = contextProvider;
    this.locationApiServiceProvider = locationApiServiceProvider;
  }

  @Override
  public LocationManager get() {
    // Each call constructs a fresh instance, and injectMembers returns that same object after
    // injecting into it.
    return MembersInjectors.injectMembers(
        locationManagerMembersInjector,
        new LocationManager(contextProvider.get(), locationApiServiceProvider.get()));
  }

  public static Factory<LocationManager> create(
      MembersInjector<LocationManager> locationManagerMembersInjector,
      Provider<Context> contextProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    return new LocationManager_Factory(
        locationManagerMembersInjector, contextProvider, locationApiServiceProvider);
  }
}

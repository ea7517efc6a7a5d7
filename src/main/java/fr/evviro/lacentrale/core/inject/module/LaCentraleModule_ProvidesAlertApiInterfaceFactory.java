/*
 * Supplies AlertApiInterface by passing a GsonConverterFactory to
 * LaCentraleModule.providesAlertApiInterface. Unlike the account service factories, it passes no
 * OkHttpClient, so any HTTP client choice stays inside the module method.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.request.network.AlertApiInterface;

import javax.inject.Provider;

import retrofit2.converter.gson.GsonConverterFactory;

public final class LaCentraleModule_ProvidesAlertApiInterfaceFactory implements Factory<AlertApiInterface> {
  private final LaCentraleModule module;
  /**
   * The only dependency. It is resolved on each get() call rather than at construction.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public LaCentraleModule_ProvidesAlertApiInterfaceFactory(LaCentraleModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public AlertApiInterface get() {
    // Calls the module once per get() with a freshly read converter factory. A null interface
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.providesAlertApiInterface(gsonConverterFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertApiInterface> create(LaCentraleModule module,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new LaCentraleModule_ProvidesAlertApiInterfaceFactory(module, gsonConverterFactoryProvider);
  }
}

/*
 * Supplies an AlertCounterPersister on demand by pulling a PinPointHelper, an AlertHelper and a
 * Context from their providers and handing them to LaCentraleModule.provideAlertCounterPersister.
 * The module and the three providers are fixed at construction. Each get() asks the providers
 * again and stores nothing, so whether an instance is reused depends on the module or on the
 * providers passed in.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.service.alert.AlertCounterPersister;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideAlertCounterPersisterFactory
        implements Factory<AlertCounterPersister> {
  private final LaCentraleModule module;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AlertHelper> alertHelperProvider;

  private final Provider<Context> contextProvider;

  public LaCentraleModule_ProvideAlertCounterPersisterFactory(LaCentraleModule module,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AlertHelper> alertHelperProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.alertHelperProvider = alertHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertCounterPersister get() {
    // Java evaluates the arguments left to right, so the three providers are queried in that order
    // before the module method runs. A null result throws NullPointerException with the given
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideAlertCounterPersister(pinPointHelperProvider.get(), alertHelperProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertCounterPersister> create(LaCentraleModule module,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AlertHelper> alertHelperProvider, Provider<Context> contextProvider) {
    return new LaCentraleModule_ProvideAlertCounterPersisterFactory(module, pinPointHelperProvider, alertHelperProvider, contextProvider);
  }
}

/*
 * Supplies a FabricEventsLogger by calling LaCentraleModule.providesFabricEventsLogger, which
 * takes no dependencies.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.logging.FabricEventsLogger;

public final class LaCentraleModule_ProvidesFabricEventsLoggerFactory implements Factory<FabricEventsLogger> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvidesFabricEventsLoggerFactory(LaCentraleModule module) {
    this.module = module;
  }

  @Override
  public FabricEventsLogger get() {
    // Calls the module on every get() without caching. A null logger throws NullPointerException.
    return Preconditions.checkNotNull(module.providesFabricEventsLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FabricEventsLogger> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvidesFabricEventsLoggerFactory(module);
  }
}

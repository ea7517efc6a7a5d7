package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.rx.RxBus;

/**
 * Asks the module for a bus on every get(); only the DoubleCheck wrapper in the component makes it
 * one shared RxBus.
 */
public final class LaCentraleModule_ProvidesRxBusFactory implements Factory<RxBus> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvidesRxBusFactory(LaCentraleModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    // A null result throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(module.providesRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvidesRxBusFactory(module);
  }
}

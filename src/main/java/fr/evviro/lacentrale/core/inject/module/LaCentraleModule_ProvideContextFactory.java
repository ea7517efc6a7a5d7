package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for its Context on every get(); this class keeps no instance of its own.
 */
public final class LaCentraleModule_ProvideContextFactory implements Factory<Context> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvideContextFactory(LaCentraleModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context throws NullPointerException here instead of reaching the bindings built on it.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvideContextFactory(module);
  }
}

package fr.evviro.lacentrale.core.inject.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a Gson on every get(); this class keeps no instance of its own.
 */
public final class LaCentraleModule_ProvidesGsonFactory implements Factory<Gson> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvidesGsonFactory(LaCentraleModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null result throws NullPointerException instead of reaching callers.
    return Preconditions.checkNotNull(module.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvidesGsonFactory(module);
  }
}

/*
 * Returns the SharedPreferences chosen by the module's providesTokenSharedPreferences. That method
 * takes no arguments, so this factory depends on nothing but the module.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LaCentraleModule_ProvidesTokenSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvidesTokenSharedPreferencesFactory(LaCentraleModule module) {
    this.module = module;
  }

  /**
   * The module method is called anew on each get, and a null from it is turned into a
   * NullPointerException.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.providesTokenSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvidesTokenSharedPreferencesFactory(module);
  }
}

/*
 * Creates a DatabaseHelper by handing the Context from its provider to
 * LaCentraleModule.provideDatabaseHelper. Several DAO factories in this package take a
 * Provider<DatabaseHelper> as their input.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideDatabaseHelperFactory
        implements Factory<DatabaseHelper> {
  private final LaCentraleModule module;

  private final Provider<Context> contextProvider;

  public LaCentraleModule_ProvideDatabaseHelperFactory(LaCentraleModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // The Context is fetched and the module runs again on each call, so whether one helper is
    // shared depends on the module or the wrapping provider; null fails with NullPointerException.
    return Preconditions.checkNotNull(module.provideDatabaseHelper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(LaCentraleModule module,
      Provider<Context> contextProvider) {
    return new LaCentraleModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}

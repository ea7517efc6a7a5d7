/*
 * Yields a CriteriaSectionDao by giving the DatabaseHelper from its provider to
 * LaCentraleModule.provideCriteriaSectionDao. Every get() call repeats this, and no DAO is kept
 * here.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CriteriaSectionDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCriteriaSectionDaoFactory
        implements Factory<CriteriaSectionDao> {
  private final LaCentraleModule module;

  /**
   * Consulted only inside get(), never at construction.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCriteriaSectionDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CriteriaSectionDao get() {
    // The provider is resolved before the module method runs; a null DAO is rejected with
    // NullPointerException so it never reaches the caller.
    return Preconditions.checkNotNull(
        module.provideCriteriaSectionDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CriteriaSectionDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCriteriaSectionDaoFactory(module, databaseHelperProvider);
  }
}

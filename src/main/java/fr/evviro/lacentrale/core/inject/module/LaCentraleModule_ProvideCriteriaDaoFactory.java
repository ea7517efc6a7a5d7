/*
 * Supplies a CriteriaDao by running LaCentraleModule.provideCriteriaDao on the DatabaseHelper
 * pulled from its provider, once per get() call, with nothing retained.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCriteriaDaoFactory
        implements Factory<CriteriaDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCriteriaDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CriteriaDao get() {
    // checkNotNull returns the DAO unchanged when it is non-null and throws NullPointerException
    // with the message otherwise.
    return Preconditions
            .checkNotNull(module.provideCriteriaDao(databaseHelperProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the same factory the constructor would; the module must be non-null for get() to work,
   * since get() dereferences it.
   */
  public static Factory<CriteriaDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCriteriaDaoFactory(module, databaseHelperProvider);
  }
}

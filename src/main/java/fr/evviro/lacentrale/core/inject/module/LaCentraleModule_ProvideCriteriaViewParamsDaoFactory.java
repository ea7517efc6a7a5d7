/*
 * Provides a CriteriaViewParamsDao by passing the DatabaseHelper from its provider to
 * LaCentraleModule.provideCriteriaViewParamsDao, and redoes both steps on each get() without
 * storing the result.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CriteriaViewParamsDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCriteriaViewParamsDaoFactory
        implements Factory<CriteriaViewParamsDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCriteriaViewParamsDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CriteriaViewParamsDao get() {
    // A null return from the module method throws NullPointerException with the message; any
    // non-null DAO is passed through as is.
    return Preconditions.checkNotNull(
        module.provideCriteriaViewParamsDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the arguments are stored unchecked.
   */
  public static Factory<CriteriaViewParamsDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCriteriaViewParamsDaoFactory(module, databaseHelperProvider);
  }
}

/*
 * Provides a CriteriaAnswerDao by handing the DatabaseHelper from its provider to
 * LaCentraleModule.provideCriteriaAnswerDao each time get() is called, and holds no result between
 * calls.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCriteriaAnswerDaoFactory
        implements Factory<CriteriaAnswerDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCriteriaAnswerDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CriteriaAnswerDao get() {
    // A null from the module method becomes a NullPointerException carrying the message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideCriteriaAnswerDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same arguments.
   */
  public static Factory<CriteriaAnswerDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCriteriaAnswerDaoFactory(module, databaseHelperProvider);
  }
}

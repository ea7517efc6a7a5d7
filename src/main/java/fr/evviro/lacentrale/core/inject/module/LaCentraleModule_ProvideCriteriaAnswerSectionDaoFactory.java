/*
 * Produces a CriteriaAnswerSectionDao by passing the DatabaseHelper from its provider to
 * LaCentraleModule.provideCriteriaAnswerSectionDao. Each get() repeats both calls, and this class
 * keeps no instance.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CriteriaAnswerSectionDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCriteriaAnswerSectionDaoFactory
        implements Factory<CriteriaAnswerSectionDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCriteriaAnswerSectionDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CriteriaAnswerSectionDao get() {
    // The helper provider is asked before the module method runs, so a failure there surfaces
    // first; a null DAO becomes a NullPointerException with the shown message.
    return Preconditions.checkNotNull(
        module.provideCriteriaAnswerSectionDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CriteriaAnswerSectionDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCriteriaAnswerSectionDaoFactory(module, databaseHelperProvider);
  }
}

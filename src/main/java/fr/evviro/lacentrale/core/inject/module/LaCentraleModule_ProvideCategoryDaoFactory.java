/*
 * Builds a CategoryDao by passing the DatabaseHelper from its provider to
 * LaCentraleModule.provideCategoryDao, and repeats that call on every get().
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCategoryDaoFactory
        implements Factory<CategoryDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideCategoryDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public CategoryDao get() {
    // The helper is fetched first, then the module method runs; a null DAO fails here with
    // NullPointerException rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideCategoryDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the public constructor; the arguments are not checked here or there.
   */
  public static Factory<CategoryDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideCategoryDaoFactory(module, databaseHelperProvider);
  }
}

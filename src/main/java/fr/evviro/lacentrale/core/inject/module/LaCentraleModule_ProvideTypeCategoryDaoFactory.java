/*
 * Produces a TypeCategoryDao by handing the DatabaseHelper from its provider to
 * LaCentraleModule.provideTypeCategoryDao, and repeats this on each get() with no DAO retained.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.lacentrale.db.DatabaseHelper;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideTypeCategoryDaoFactory
        implements Factory<TypeCategoryDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideTypeCategoryDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TypeCategoryDao get() {
    // The helper is fetched before the module runs; a null DAO becomes a NullPointerException with
    // the message rather than a null result.
    return Preconditions.checkNotNull(
        module.provideTypeCategoryDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<TypeCategoryDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideTypeCategoryDaoFactory(module, databaseHelperProvider);
  }
}

/*
 * Assembles a CategoryRegistryManager from a TypeCategoryDao and a CategoryDao, each drawn from
 * its own provider, by delegating to LaCentraleModule.provideCategoryRegistryManager. Nothing is
 * cached: every get() queries both providers and calls the module again.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.TypeCategoryDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideCategoryRegistryManagerFactory
        implements Factory<CategoryRegistryManager> {
  private final LaCentraleModule module;

  private final Provider<TypeCategoryDao> typeCategoryDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public LaCentraleModule_ProvideCategoryRegistryManagerFactory(LaCentraleModule module,
      Provider<TypeCategoryDao> typeCategoryDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.module = module;
    this.typeCategoryDaoProvider = typeCategoryDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public CategoryRegistryManager get() {
    // The type-category DAO is requested before the category DAO, matching the parameter order of
    // the module method; a null manager raises NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideCategoryRegistryManager(typeCategoryDaoProvider.get(), categoryDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the providers are stored as given and only dereferenced when get()
   * runs.
   */
  public static Factory<CategoryRegistryManager> create(LaCentraleModule module,
      Provider<TypeCategoryDao> typeCategoryDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new LaCentraleModule_ProvideCategoryRegistryManagerFactory(module, typeCategoryDaoProvider, categoryDaoProvider);
  }
}

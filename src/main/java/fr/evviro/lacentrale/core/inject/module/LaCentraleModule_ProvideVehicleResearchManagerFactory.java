/*
 * Assembles a VehicleResearchManager from a TypeCategoryDao, a CategoryDao and a CriteriaDao, each
 * from its own provider, through LaCentraleModule.provideVehicleResearchManager. The module and
 * providers are fixed at construction. Every get() asks all three providers again and reruns the
 * module method, so this class holds no manager between calls.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.TypeCategoryDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideVehicleResearchManagerFactory
        implements Factory<VehicleResearchManager> {
  private final LaCentraleModule module;

  private final Provider<TypeCategoryDao> typeCategoryDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<CriteriaDao> criteriaDaoProvider;

  public LaCentraleModule_ProvideVehicleResearchManagerFactory(LaCentraleModule module,
      Provider<TypeCategoryDao> typeCategoryDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<CriteriaDao> criteriaDaoProvider) {
    this.module = module;
    this.typeCategoryDaoProvider = typeCategoryDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.criteriaDaoProvider = criteriaDaoProvider;
  }

  @Override
  public VehicleResearchManager get() {
    // Providers are queried left to right (type-category, then category, then criteria) before the
    // module method runs; if it returns null, a NullPointerException with the message is thrown.
    return Preconditions.checkNotNull(
            module.provideVehicleResearchManager(typeCategoryDaoProvider.get(), categoryDaoProvider.get(), criteriaDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<VehicleResearchManager> create(LaCentraleModule module,
      Provider<TypeCategoryDao> typeCategoryDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<CriteriaDao> criteriaDaoProvider) {
    return new LaCentraleModule_ProvideVehicleResearchManagerFactory(module, typeCategoryDaoProvider, categoryDaoProvider, criteriaDaoProvider);
  }
}

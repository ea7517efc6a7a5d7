/*
 * Builds LoadManagersRequest instances from nine providers: three common DAOs, the category
 * registry and vehicle research managers, the two quotation managers and two quotation DAOs. The
 * constructor and create only store the providers. Each get pulls one value from every provider
 * and passes them by position to the LoadManagersRequest constructor. It then hands the new object
 * to the members injector and returns that same instance. Every get yields a new request, while
 * the managers it receives are whatever their bindings provide.
 */
package fr.evviro.lacentrale.service.request.db;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;

import javax.inject.Provider;

public final class LoadManagersRequest_Factory implements Factory<LoadManagersRequest> {
  /**
   * Applies field and method injection to each new LoadManagersRequest after its constructor has
   * run.
   */
  private final MembersInjector<LoadManagersRequest> loadManagersRequestMembersInjector;

  /**
   * The nine provider fields follow the LoadManagersRequest constructor's parameter order. get
   * relies on that order because it passes the arguments positionally, so reordering one side
   * alone would hand a value to the wrong parameter.
   */
  private final Provider<CategoryDao> mCategoryDaoProvider;

  private final Provider<TypeCategoryDao> mTypeCategoryDaoProvider;

  private final Provider<CriteriaDao> mCriteriaDaoProvider;

  private final Provider<CategoryRegistryManager> mCategoryRegistryProvider;

  private final Provider<VehicleResearchManager> mVehicleResearchManagerProvider;

  private final Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider;

  private final Provider<QuotationResearchManager> mQuotationResearchManagerProvider;

  private final Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider;

  private final Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider;

  /**
   * Only assigns; no provider is called here, so the factory can exist before any DAO or manager
   * has been created.
   */
  public LoadManagersRequest_Factory(
      MembersInjector<LoadManagersRequest> loadManagersRequestMembersInjector,
      Provider<CategoryDao> mCategoryDaoProvider,
      Provider<TypeCategoryDao> mTypeCategoryDaoProvider,
      Provider<CriteriaDao> mCriteriaDaoProvider,
      Provider<CategoryRegistryManager> mCategoryRegistryProvider,
      Provider<VehicleResearchManager> mVehicleResearchManagerProvider,
      Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider,
      Provider<QuotationResearchManager> mQuotationResearchManagerProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider) {
    this.loadManagersRequestMembersInjector = loadManagersRequestMembersInjector;
    this.mCategoryDaoProvider = mCategoryDaoProvider;
    this.mTypeCategoryDaoProvider = mTypeCategoryDaoProvider;
    this.mCriteriaDaoProvider = mCriteriaDaoProvider;
    this.mCategoryRegistryProvider = mCategoryRegistryProvider;
    this.mVehicleResearchManagerProvider = mVehicleResearchManagerProvider;
    this.mQuotationCategoryManagerProvider = mQuotationCategoryManagerProvider;
    this.mQuotationResearchManagerProvider = mQuotationResearchManagerProvider;
    this.mQuotationCategoryDaoProvider = mQuotationCategoryDaoProvider;
    this.mQuotationCriteriaDaoProvider = mQuotationCriteriaDaoProvider;
  }

  @Override
  public LoadManagersRequest get() {
    // One get per provider per request. If a manager provider is bound to a single instance, every
    // request built here resets and refills that same instance when executed.
    return MembersInjectors.injectMembers(
        loadManagersRequestMembersInjector,
        new LoadManagersRequest(
            mCategoryDaoProvider.get(),
            mTypeCategoryDaoProvider.get(),
            mCriteriaDaoProvider.get(),
            mCategoryRegistryProvider.get(),
            mVehicleResearchManagerProvider.get(),
            mQuotationCategoryManagerProvider.get(),
            mQuotationResearchManagerProvider.get(),
            mQuotationCategoryDaoProvider.get(),
            mQuotationCriteriaDaoProvider.get()));
  }

  /**
   * Static creator with the constructor's parameter order, returning the Factory interface type.
   */
  public static Factory<LoadManagersRequest> create(
      MembersInjector<LoadManagersRequest> loadManagersRequestMembersInjector,
      Provider<CategoryDao> mCategoryDaoProvider,
      Provider<TypeCategoryDao> mTypeCategoryDaoProvider,
      Provider<CriteriaDao> mCriteriaDaoProvider,
      Provider<CategoryRegistryManager> mCategoryRegistryProvider,
      Provider<VehicleResearchManager> mVehicleResearchManagerProvider,
      Provider<QuotationCategoryManager> mQuotationCategoryManagerProvider,
      Provider<QuotationResearchManager> mQuotationResearchManagerProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider) {
    return new LoadManagersRequest_Factory(
        loadManagersRequestMembersInjector,
        mCategoryDaoProvider,
        mTypeCategoryDaoProvider,
        mCriteriaDaoProvider,
        mCategoryRegistryProvider,
        mVehicleResearchManagerProvider,
        mQuotationCategoryManagerProvider,
        mQuotationResearchManagerProvider,
        mQuotationCategoryDaoProvider,
        mQuotationCriteriaDaoProvider);
  }
}

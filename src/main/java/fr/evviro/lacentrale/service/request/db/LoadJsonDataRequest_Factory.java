/*
 * Builds LoadJsonDataRequest instances for the Dagger graph from eleven providers: an Android
 * Context, seven common DAOs and three quotation DAOs. The constructor and create only store the
 * providers. Each call to get pulls one value from every provider and passes them by position to
 * the LoadJsonDataRequest constructor. It then runs the members injector over the new object
 * before returning it. The factory keeps no instance, so every get builds a new request.
 */
package fr.evviro.lacentrale.service.request.db;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaAnswerSectionDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.CriteriaSectionDao;
import fr.evviro.common.db.dao.CriteriaViewParamsDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;

import javax.inject.Provider;

public final class LoadJsonDataRequest_Factory implements Factory<LoadJsonDataRequest> {
  /**
   * Applies field and method injection to each new LoadJsonDataRequest. It runs after the
   * constructor in get, so injected members are set once the constructor arguments are already in
   * place.
   */
  private final MembersInjector<LoadJsonDataRequest> loadJsonDataRequestMembersInjector;

  /**
   * Each provider field below matches one LoadJsonDataRequest constructor argument. get reads them
   * in this declaration order, and that order has to stay aligned with the constructor's parameter
   * list because the arguments are passed by position.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<CategoryDao> mCategoryDaoProvider;

  private final Provider<TypeCategoryDao> mTypeCategoryDaoProvider;

  private final Provider<CriteriaDao> mCriteriaDaoProvider;

  private final Provider<CriteriaAnswerDao> mCriteriaAnswerDaoProvider;

  private final Provider<CriteriaSectionDao> mCriteriaSectionDaoProvider;

  private final Provider<CriteriaViewParamsDao> mCriteriaViewParamsDaoProvider;

  private final Provider<CriteriaAnswerSectionDao> mCriteriaAnswerSectionDaoProvider;

  private final Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider;

  private final Provider<QuotationCriteriaAnswerDao> mQuotationCriteriaAnswerDaoProvider;

  private final Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider;

  /**
   * Only assigns, so no Context or DAO is requested until get runs. A null provider is not caught
   * here and would throw NullPointerException when get calls it.
   */
  public LoadJsonDataRequest_Factory(
      MembersInjector<LoadJsonDataRequest> loadJsonDataRequestMembersInjector,
      Provider<Context> mContextProvider,
      Provider<CategoryDao> mCategoryDaoProvider,
      Provider<TypeCategoryDao> mTypeCategoryDaoProvider,
      Provider<CriteriaDao> mCriteriaDaoProvider,
      Provider<CriteriaAnswerDao> mCriteriaAnswerDaoProvider,
      Provider<CriteriaSectionDao> mCriteriaSectionDaoProvider,
      Provider<CriteriaViewParamsDao> mCriteriaViewParamsDaoProvider,
      Provider<CriteriaAnswerSectionDao> mCriteriaAnswerSectionDaoProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider,
      Provider<QuotationCriteriaAnswerDao> mQuotationCriteriaAnswerDaoProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider) {
    this.loadJsonDataRequestMembersInjector = loadJsonDataRequestMembersInjector;
    this.mContextProvider = mContextProvider;
    this.mCategoryDaoProvider = mCategoryDaoProvider;
    this.mTypeCategoryDaoProvider = mTypeCategoryDaoProvider;
    this.mCriteriaDaoProvider = mCriteriaDaoProvider;
    this.mCriteriaAnswerDaoProvider = mCriteriaAnswerDaoProvider;
    this.mCriteriaSectionDaoProvider = mCriteriaSectionDaoProvider;
    this.mCriteriaViewParamsDaoProvider = mCriteriaViewParamsDaoProvider;
    this.mCriteriaAnswerSectionDaoProvider = mCriteriaAnswerSectionDaoProvider;
    this.mQuotationCriteriaDaoProvider = mQuotationCriteriaDaoProvider;
    this.mQuotationCriteriaAnswerDaoProvider = mQuotationCriteriaAnswerDaoProvider;
    this.mQuotationCategoryDaoProvider = mQuotationCategoryDaoProvider;
  }

  @Override
  public LoadJsonDataRequest get() {
    // Calls every provider's get once, in the order shown, so a scoped binding hands back its
    // shared DAO and an unscoped one a fresh instance. injectMembers applies the members injector
    // to the finished object and returns that same instance.
    return MembersInjectors.injectMembers(
        loadJsonDataRequestMembersInjector,
        new LoadJsonDataRequest(
            mContextProvider.get(),
            mCategoryDaoProvider.get(),
            mTypeCategoryDaoProvider.get(),
            mCriteriaDaoProvider.get(),
            mCriteriaAnswerDaoProvider.get(),
            mCriteriaSectionDaoProvider.get(),
            mCriteriaViewParamsDaoProvider.get(),
            mCriteriaAnswerSectionDaoProvider.get(),
            mQuotationCriteriaDaoProvider.get(),
            mQuotationCriteriaAnswerDaoProvider.get(),
            mQuotationCategoryDaoProvider.get()));
  }

  /**
   * Static creator taking the same parameters in the same order as the constructor. It returns the
   * factory typed as the Factory interface.
   */
  public static Factory<LoadJsonDataRequest> create(
      MembersInjector<LoadJsonDataRequest> loadJsonDataRequestMembersInjector,
      Provider<Context> mContextProvider,
      Provider<CategoryDao> mCategoryDaoProvider,
      Provider<TypeCategoryDao> mTypeCategoryDaoProvider,
      Provider<CriteriaDao> mCriteriaDaoProvider,
      Provider<CriteriaAnswerDao> mCriteriaAnswerDaoProvider,
      Provider<CriteriaSectionDao> mCriteriaSectionDaoProvider,
      Provider<CriteriaViewParamsDao> mCriteriaViewParamsDaoProvider,
      Provider<CriteriaAnswerSectionDao> mCriteriaAnswerSectionDaoProvider,
      Provider<QuotationCriteriaDao> mQuotationCriteriaDaoProvider,
      Provider<QuotationCriteriaAnswerDao> mQuotationCriteriaAnswerDaoProvider,
      Provider<QuotationCategoryDao> mQuotationCategoryDaoProvider) {
    return new LoadJsonDataRequest_Factory(
        loadJsonDataRequestMembersInjector,
        mContextProvider,
        mCategoryDaoProvider,
        mTypeCategoryDaoProvider,
        mCriteriaDaoProvider,
        mCriteriaAnswerDaoProvider,
        mCriteriaSectionDaoProvider,
        mCriteriaViewParamsDaoProvider,
        mCriteriaAnswerSectionDaoProvider,
        mQuotationCriteriaDaoProvider,
        mQuotationCriteriaAnswerDaoProvider,
        mQuotationCategoryDaoProvider);
  }
}

/*
 * Builds a QuotationCategoryManager from a QuotationCategoryDao and a QuotationCriteriaDao, each
 * drawn from its provider, through LaCentraleModule.provideQuotationCategoryManager. Its inputs
 * match those of the quotation research manager factory in this package, but the two call
 * different module methods. No result is held between get() calls.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideQuotationCategoryManagerFactory
        implements Factory<QuotationCategoryManager> {
  private final LaCentraleModule module;

  private final Provider<QuotationCategoryDao> quotationCategoryDaoProvider;

  private final Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider;

  public LaCentraleModule_ProvideQuotationCategoryManagerFactory(LaCentraleModule module,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider) {
    this.module = module;
    this.quotationCategoryDaoProvider = quotationCategoryDaoProvider;
    this.quotationCriteriaDaoProvider = quotationCriteriaDaoProvider;
  }

  @Override
  public QuotationCategoryManager get() {
    // The category DAO provider is queried before the criteria DAO provider, in the module
    // method's parameter order; a null manager raises NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideQuotationCategoryManager(quotationCategoryDaoProvider.get(), quotationCriteriaDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; the providers are only used when get() runs.
   */
  public static Factory<QuotationCategoryManager> create(LaCentraleModule module,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider) {
    return new LaCentraleModule_ProvideQuotationCategoryManagerFactory(module, quotationCategoryDaoProvider, quotationCriteriaDaoProvider);
  }
}

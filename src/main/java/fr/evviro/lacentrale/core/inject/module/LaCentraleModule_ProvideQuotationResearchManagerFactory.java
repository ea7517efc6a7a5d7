/*
 * Builds a QuotationResearchManager from a QuotationCategoryDao and a QuotationCriteriaDao, each
 * taken from its provider, via LaCentraleModule.provideQuotationResearchManager. It takes the same
 * inputs as the quotation category manager factory in this package but calls a different module
 * method. Every get() queries both providers again and keeps no result.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideQuotationResearchManagerFactory
        implements Factory<QuotationResearchManager> {
  private final LaCentraleModule module;

  private final Provider<QuotationCategoryDao> quotationCategoryDaoProvider;

  private final Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider;

  public LaCentraleModule_ProvideQuotationResearchManagerFactory(LaCentraleModule module,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider) {
    this.module = module;
    this.quotationCategoryDaoProvider = quotationCategoryDaoProvider;
    this.quotationCriteriaDaoProvider = quotationCriteriaDaoProvider;
  }

  @Override
  public QuotationResearchManager get() {
    // Both DAOs are resolved, category first, before the module method runs; a null manager raises
    // NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideQuotationResearchManager(quotationCategoryDaoProvider.get(), quotationCriteriaDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; nothing is resolved until get() runs.
   */
  public static Factory<QuotationResearchManager> create(LaCentraleModule module,
      Provider<QuotationCategoryDao> quotationCategoryDaoProvider,
      Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider) {
    return new LaCentraleModule_ProvideQuotationResearchManagerFactory(module, quotationCategoryDaoProvider, quotationCriteriaDaoProvider);
  }
}

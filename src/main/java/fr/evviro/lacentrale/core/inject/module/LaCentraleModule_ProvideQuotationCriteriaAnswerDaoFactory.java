/*
 * Provides a QuotationCriteriaAnswerDao by handing the DatabaseHelper from its provider to
 * LaCentraleModule.provideQuotationCriteriaAnswerDao on every get() call, with no instance kept in
 * this class.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideQuotationCriteriaAnswerDaoFactory
        implements Factory<QuotationCriteriaAnswerDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideQuotationCriteriaAnswerDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public QuotationCriteriaAnswerDao get() {
    // The helper is obtained before the module runs; a null DAO becomes a NullPointerException
    // carrying the message.
    return Preconditions.checkNotNull(
        module.provideQuotationCriteriaAnswerDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the module is dereferenced only in get(), so a null
   * module fails there.
   */
  public static Factory<QuotationCriteriaAnswerDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideQuotationCriteriaAnswerDaoFactory(module, databaseHelperProvider);
  }
}

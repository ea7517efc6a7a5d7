/*
 * Supplies a QuotationCriteriaDao by passing the DatabaseHelper from its provider to
 * LaCentraleModule.provideQuotationCriteriaDao. get() redoes both steps each time and stores
 * nothing.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideQuotationCriteriaDaoFactory
        implements Factory<QuotationCriteriaDao> {
  private final LaCentraleModule module;

  /**
   * Read only inside get().
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideQuotationCriteriaDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public QuotationCriteriaDao get() {
    // Non-null DAOs are returned unchanged; a null triggers a NullPointerException with the
    // message instead.
    return Preconditions.checkNotNull(
        module.provideQuotationCriteriaDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, with identical arguments, which are stored without checks.
   */
  public static Factory<QuotationCriteriaDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideQuotationCriteriaDaoFactory(module, databaseHelperProvider);
  }
}

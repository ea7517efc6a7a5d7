/*
 * Supplies a QuotationCategoryDao by passing the DatabaseHelper from its provider to
 * LaCentraleModule.provideQuotationCategoryDao. Each get() repeats the lookup and the module call
 * and keeps nothing.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;

import javax.inject.Provider;

public final class LaCentraleModule_ProvideQuotationCategoryDaoFactory
        implements Factory<QuotationCategoryDao> {
  private final LaCentraleModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public LaCentraleModule_ProvideQuotationCategoryDaoFactory(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public QuotationCategoryDao get() {
    // If the module method yields null, a NullPointerException with the message is thrown here
    // rather than null being returned to the caller.
    return Preconditions.checkNotNull(
        module.provideQuotationCategoryDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor, with the same parameters.
   */
  public static Factory<QuotationCategoryDao> create(LaCentraleModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new LaCentraleModule_ProvideQuotationCategoryDaoFactory(module, databaseHelperProvider);
  }
}

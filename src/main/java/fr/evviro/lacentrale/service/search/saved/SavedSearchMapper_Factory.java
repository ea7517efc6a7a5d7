/*
 * Builds SavedSearchMapper objects for dependency injection from three DAO providers: criteria,
 * criteria answers and categories. The providers are stored at construction, and a value is drawn
 * from each only when get is called.
 */
package fr.evviro.lacentrale.service.search.saved;

import dagger.internal.Factory;

import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaDao;

import javax.inject.Provider;

public final class SavedSearchMapper_Factory implements Factory<SavedSearchMapper> {
  private final Provider<CriteriaDao> criteriaDaoProvider;

  private final Provider<CriteriaAnswerDao> criteriaAnswerDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  public SavedSearchMapper_Factory(
      Provider<CriteriaDao> criteriaDaoProvider,
      Provider<CriteriaAnswerDao> criteriaAnswerDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    this.criteriaDaoProvider = criteriaDaoProvider;
    this.criteriaAnswerDaoProvider = criteriaAnswerDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
  }

  @Override
  public SavedSearchMapper get() {
    // Each call creates a new mapper and passes the DAOs in constructor order: criteria, criteria
    // answers, then categories.
    return new SavedSearchMapper(
        criteriaDaoProvider.get(),
        criteriaAnswerDaoProvider.get(),
        categoryDaoProvider.get());
  }

  /**
   * Static entry point that returns a new factory holding the same three providers.
   */
  public static Factory<SavedSearchMapper> create(
      Provider<CriteriaDao> criteriaDaoProvider,
      Provider<CriteriaAnswerDao> criteriaAnswerDaoProvider,
      Provider<CategoryDao> categoryDaoProvider) {
    return new SavedSearchMapper_Factory(criteriaDaoProvider, criteriaAnswerDaoProvider, categoryDaoProvider);
  }
}

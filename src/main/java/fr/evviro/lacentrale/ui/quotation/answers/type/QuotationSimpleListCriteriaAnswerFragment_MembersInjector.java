/*
 * Fills the three injectable fields of a QuotationSimpleListCriteriaAnswerFragment from providers.
 * A caller builds an injector with create or the constructor, passing the three providers, and
 * then calls injectMembers on each fragment instance. injectMembers rejects a null fragment, then
 * calls the three static setters in a fixed order. Each setter pulls one value from its provider
 * and writes it straight into a fragment field, so those fields must be reachable from this
 * package. The static setters can also be called alone to fill a single field.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.service.request.network.QuotationOptionalCriteriaAnswerRequestFactory;

import javax.inject.Provider;

public final class QuotationSimpleListCriteriaAnswerFragment_MembersInjector implements MembersInjector<QuotationSimpleListCriteriaAnswerFragment> {
  /**
   * The providers themselves are kept rather than their values, so every injectMembers call asks
   * each provider again.
   */
  private final Provider<QuotationCriteriaAnswerDao> quotationCriteriaAnswerDaoProvider;

  private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

  private final Provider<QuotationOptionalCriteriaAnswerRequestFactory> quotationOptionalCriteriaAnswerRequestFactoryProvider;

  public QuotationSimpleListCriteriaAnswerFragment_MembersInjector(
      Provider<QuotationCriteriaAnswerDao> quotationCriteriaAnswerDaoProvider,
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<QuotationOptionalCriteriaAnswerRequestFactory> quotationOptionalCriteriaAnswerRequestFactoryProvider) {
    this.quotationCriteriaAnswerDaoProvider = quotationCriteriaAnswerDaoProvider;
    this.quotationResearchManagerProvider = quotationResearchManagerProvider;
    this.quotationOptionalCriteriaAnswerRequestFactoryProvider = quotationOptionalCriteriaAnswerRequestFactoryProvider;
  }

  /**
   * Static factory that does the same as the constructor; callers must pass the providers in the
   * same order, DAO, research manager, then request factory.
   */
  public static MembersInjector<QuotationSimpleListCriteriaAnswerFragment> create(
      Provider<QuotationCriteriaAnswerDao> quotationCriteriaAnswerDaoProvider,
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<QuotationOptionalCriteriaAnswerRequestFactory> quotationOptionalCriteriaAnswerRequestFactoryProvider) {
    return new QuotationSimpleListCriteriaAnswerFragment_MembersInjector(quotationCriteriaAnswerDaoProvider, quotationResearchManagerProvider, quotationOptionalCriteriaAnswerRequestFactoryProvider);
  }

  @Override
  public void injectMembers(QuotationSimpleListCriteriaAnswerFragment instance) {
    // The null check runs before any provider is asked, so a null fragment causes no provider
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectQuotationCriteriaAnswerDao(instance, quotationCriteriaAnswerDaoProvider);
    injectQuotationResearchManager(instance, quotationResearchManagerProvider);
    injectQuotationOptionalCriteriaAnswerRequestFactory(instance, quotationOptionalCriteriaAnswerRequestFactoryProvider);
  }

  public static void injectQuotationCriteriaAnswerDao(QuotationSimpleListCriteriaAnswerFragment instance,
      Provider<QuotationCriteriaAnswerDao> quotationCriteriaAnswerDaoProvider) {
    // Whatever the provider returns is assigned as is, with no check of its own on the value.
    instance.quotationCriteriaAnswerDao = quotationCriteriaAnswerDaoProvider.get();
  }

  public static void injectQuotationResearchManager(QuotationSimpleListCriteriaAnswerFragment instance,
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }

  public static void injectQuotationOptionalCriteriaAnswerRequestFactory(QuotationSimpleListCriteriaAnswerFragment instance,
      Provider<QuotationOptionalCriteriaAnswerRequestFactory> quotationOptionalCriteriaAnswerRequestFactoryProvider) {
    instance.quotationOptionalCriteriaAnswerRequestFactory = quotationOptionalCriteriaAnswerRequestFactoryProvider.get();
  }
}

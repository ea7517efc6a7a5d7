/*
 * Sets the quotationResearchManager field of the sectioned list fragment from a Provider; it is
 * the only member this injector fills.
 */
package fr.evviro.lacentrale.ui.quotation.answers.type;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;

import javax.inject.Provider;

public final class QuotationSectionedListCriteriaAnswerFragment_MembersInjector
    implements MembersInjector<QuotationSectionedListCriteriaAnswerFragment> {
  private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

  public QuotationSectionedListCriteriaAnswerFragment_MembersInjector(
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    this.quotationResearchManagerProvider = quotationResearchManagerProvider;
  }

  public static MembersInjector<QuotationSectionedListCriteriaAnswerFragment> create(
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    return new QuotationSectionedListCriteriaAnswerFragment_MembersInjector(quotationResearchManagerProvider);
  }

  @Override
  public void injectMembers(QuotationSectionedListCriteriaAnswerFragment instance) {
    // A null target fails with NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one manager depends on the
    // provider's scope.
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }
}

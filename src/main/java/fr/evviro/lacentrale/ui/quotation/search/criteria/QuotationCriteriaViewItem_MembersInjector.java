/*
 * Assigns the single injected field of a QuotationCriteriaViewItem, the research manager, from a
 * provider stored at construction. injectMembers rejects a null row and calls get on each use, so
 * every injected row gets whatever the provider returns at that moment. The static
 * injectQuotationResearchManager does the same assignment without the null check.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;

import javax.inject.Provider;

public final class QuotationCriteriaViewItem_MembersInjector
    implements MembersInjector<QuotationCriteriaViewItem> {
  private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

  public QuotationCriteriaViewItem_MembersInjector(
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    this.quotationResearchManagerProvider = quotationResearchManagerProvider;
  }

  public static MembersInjector<QuotationCriteriaViewItem> create(
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    return new QuotationCriteriaViewItem_MembersInjector(quotationResearchManagerProvider);
  }

  @Override
  public void injectMembers(QuotationCriteriaViewItem instance) {
    // Checked before get, so a null row does not trigger the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }

  public static void injectQuotationResearchManager(
      QuotationCriteriaViewItem instance,
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }
}

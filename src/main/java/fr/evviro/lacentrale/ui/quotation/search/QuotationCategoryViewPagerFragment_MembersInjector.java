/*
 * Fills the two @Inject fields of QuotationCategoryViewPagerFragment from Dagger providers.
 * injectMembers takes one value from each provider and writes it straight into the package-visible
 * fields, and the static helpers do the same for a single field. Each call to get may return a new
 * or a shared instance, depending on how the provider is bound.
 */
package fr.evviro.lacentrale.ui.quotation.search;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.service.tracking.ATInternet;

import javax.inject.Provider;

public final class QuotationCategoryViewPagerFragment_MembersInjector implements MembersInjector<QuotationCategoryViewPagerFragment> {
  private final Provider<QuotationCategoryManager> quotationCategoryManagerProvider;

  private final Provider<ATInternet> atInternetProvider;

  public QuotationCategoryViewPagerFragment_MembersInjector(Provider<QuotationCategoryManager> quotationCategoryManagerProvider, Provider<ATInternet> atInternetProvider) {
    this.quotationCategoryManagerProvider = quotationCategoryManagerProvider;
    this.atInternetProvider = atInternetProvider;
  }

  public static MembersInjector<QuotationCategoryViewPagerFragment> create(Provider<QuotationCategoryManager> quotationCategoryManagerProvider, Provider<ATInternet> atInternetProvider) {
    return new QuotationCategoryViewPagerFragment_MembersInjector(quotationCategoryManagerProvider, atInternetProvider);
  }

  @Override
  public void injectMembers(QuotationCategoryViewPagerFragment instance) {
    // A null target is rejected up front with a clear message instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.quotationCategoryManager = quotationCategoryManagerProvider.get();
    instance.atInternet = atInternetProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do not check instance for null.
   */
  public static void injectQuotationCategoryManager(QuotationCategoryViewPagerFragment instance, Provider<QuotationCategoryManager> quotationCategoryManagerProvider) {
    instance.quotationCategoryManager = quotationCategoryManagerProvider.get();
  }

  public static void injectAtInternet(QuotationCategoryViewPagerFragment instance, Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }
}

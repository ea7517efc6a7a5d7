/*
 * Fills the four injected fields of a QuotationListingFragment from providers. The constructor, or
 * create, stores one provider per field, and injectMembers asks each provider for a value and
 * writes it into the fragment. Each static inject method sets a single field from a provider
 * passed in directly. The fragment's fields have package access, which is why this class sits in
 * the same package.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

public final class QuotationListingFragment_MembersInjector implements MembersInjector<QuotationListingFragment> {
  private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<ATInternet> atInternetProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public QuotationListingFragment_MembersInjector(
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<RxBus> rxBusProvider, Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.quotationResearchManagerProvider = quotationResearchManagerProvider;
    this.rxBusProvider = rxBusProvider;
    this.atInternetProvider = atInternetProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  /**
   * Static alternative to the constructor that yields the same injector.
   */
  public static MembersInjector<QuotationListingFragment> create(
      Provider<QuotationResearchManager> quotationResearchManagerProvider,
      Provider<RxBus> rxBusProvider, Provider<ATInternet> atInternetProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new QuotationListingFragment_MembersInjector(quotationResearchManagerProvider, rxBusProvider, atInternetProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(QuotationListingFragment instance) {
    // A null fragment fails at once with a clear message, before any field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether fragments share an instance depends on each
    // provider's scope.
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.atInternet = atInternetProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets only the research manager and leaves the other fields as they are.
   */
  public static void injectQuotationResearchManager(QuotationListingFragment instance,
      Provider<QuotationResearchManager> quotationResearchManagerProvider) {
    instance.quotationResearchManager = quotationResearchManagerProvider.get();
  }

  public static void injectRxBus(QuotationListingFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectAtInternet(QuotationListingFragment instance,
      Provider<ATInternet> atInternetProvider) {
    instance.atInternet = atInternetProvider.get();
  }

  public static void injectTrackingHelper(QuotationListingFragment instance,
      Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

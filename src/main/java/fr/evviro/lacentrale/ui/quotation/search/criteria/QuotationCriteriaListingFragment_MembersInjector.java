/*
 * Fills the four injected fields of a QuotationCriteriaListingFragment from providers held since
 * construction. create and the constructor only store the providers, and nothing is fetched until
 * injectMembers runs. injectMembers then calls get on each provider in turn and assigns the
 * result. The static inject methods set one field each, from a provider passed in on that call,
 * for callers that inject fields one at a time.
 */
package fr.evviro.lacentrale.ui.quotation.search.criteria;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of fragments; each
 * injection calls get again rather than reusing an earlier result.
 */
public final class QuotationCriteriaListingFragment_MembersInjector implements MembersInjector<QuotationCriteriaListingFragment> {
	private final Provider<QuotationResearchManager> quotationResearchManagerProvider;

	private final Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider;

	private final Provider<RxBus> rxBusProvider;

	private final Provider<PinPointHelper> pinPointHelperProvider;

	public QuotationCriteriaListingFragment_MembersInjector(
			Provider<QuotationResearchManager> quotationResearchManagerProvider,
			Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider,
			Provider<RxBus> rxBusProvider,
			Provider<PinPointHelper> pinPointHelperProvider) {
		this.quotationResearchManagerProvider = quotationResearchManagerProvider;
		this.quotationCriteriaDaoProvider = quotationCriteriaDaoProvider;
		this.rxBusProvider = rxBusProvider;
		this.pinPointHelperProvider = pinPointHelperProvider;
	}

	public static MembersInjector<QuotationCriteriaListingFragment> create(
			Provider<QuotationResearchManager> quotationResearchManagerProvider,
			Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider,
			Provider<RxBus> rxBusProvider,
			Provider<PinPointHelper> pinPointHelperProvider) {
		return new QuotationCriteriaListingFragment_MembersInjector(quotationResearchManagerProvider, quotationCriteriaDaoProvider, rxBusProvider, pinPointHelperProvider);
	}

	@Override
	public void injectMembers(QuotationCriteriaListingFragment instance) {
		// A null target is rejected before any provider is touched, so a failed call invokes no
		// provider.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are set in a fixed order: research manager, DAO, bus, then helper. If a provider
		// throws, the fields after it stay unassigned.
		instance.quotationResearchManager = quotationResearchManagerProvider.get();
		instance.quotationCriteriaDao = quotationCriteriaDaoProvider.get();
		instance.rxBus = rxBusProvider.get();
		instance.pinPointHelper = pinPointHelperProvider.get();
	}

	/**
	 * Unlike injectMembers, these static setters do not check instance for null. A null target
	 * fails with a NullPointerException on the assignment, after the provider's get has already
	 * run.
	 */
	public static void injectQuotationResearchManager(
			QuotationCriteriaListingFragment instance,
			Provider<QuotationResearchManager> quotationResearchManagerProvider) {
		instance.quotationResearchManager = quotationResearchManagerProvider.get();
	}

	public static void injectQuotationCriteriaDao(
			QuotationCriteriaListingFragment instance,
			Provider<QuotationCriteriaDao> quotationCriteriaDaoProvider) {
		instance.quotationCriteriaDao = quotationCriteriaDaoProvider.get();
	}

	public static void injectRxBus(QuotationCriteriaListingFragment instance,
			Provider<RxBus> rxBusProvider) {
		instance.rxBus = rxBusProvider.get();
	}

	public static void injectPinPointHelper(
			QuotationCriteriaListingFragment instance,
			Provider<PinPointHelper> pinPointHelperProvider) {
		instance.pinPointHelper = pinPointHelperProvider.get();
	}
}

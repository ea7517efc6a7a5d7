/*
 * Carries a quotation category together with its list of versions as a pair of final references;
 * the list is kept as passed, not copied.
 */
package fr.evviro.lacentrale.ui.quotation.search.event;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;

import java.util.List;

public class QuotationCriteriaChangedEvent {
	public final QuotationCategory category;
	public final List<QuotationVersion> quotationVersions;

	public QuotationCriteriaChangedEvent(QuotationCategory category, List<QuotationVersion> quotationVersions) {
		this.category = category;
		this.quotationVersions = quotationVersions;
	}
}

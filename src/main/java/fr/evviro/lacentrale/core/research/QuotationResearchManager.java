/*
 * Registry holding one QuotationResearch per category. newQuotationResearch creates and registers
 * one, replacing any earlier research for the same category, and getQuotationResearch returns null
 * for a category that was never registered.
 */
package fr.evviro.lacentrale.core.research;

import fr.evviro.common.core.research.Manager;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;

import java.util.HashMap;
import java.util.Map;

public class QuotationResearchManager implements Manager {

    private Map<QuotationCategory, QuotationResearch> mQuotationResearchRegistry = new HashMap<>();

    @Override
    public void reset() {
        mQuotationResearchRegistry.clear();
    }

    @Override
    public boolean isInitialized() {
        // True as soon as one research is registered, and false again after reset.
        return !mQuotationResearchRegistry.isEmpty();
    }

    public QuotationResearch getQuotationResearch(QuotationCategory quotationCategory) {
        return mQuotationResearchRegistry.get(quotationCategory);
    }

    public QuotationResearch newQuotationResearch(QuotationCategory quotationCategory, int maxStep) {
        QuotationResearch quotationResearch = new QuotationResearch(quotationCategory, maxStep);
        mQuotationResearchRegistry.put(quotationCategory, quotationResearch);
        return quotationResearch;
    }

}

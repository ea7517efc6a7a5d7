/*
 * Converts quotation criteria between the domain model and the persisted entity. Both directions
 * return null for null input. The nested category goes through QuotationCategoryConverter, so its
 * id and label normalisation applies here too. The view type is stored as its enum constant name.
 */
package fr.evviro.lacentrale.db.converter;

import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;

public class QuotationCriteriaConverter {

    public static PersistableQuotationCriteria convertToPersistableQuotationCriteria(final QuotationCriteria quotationCriteria) {

        if (quotationCriteria == null) {
            return null;
        }

        PersistableQuotationCriteria result = new PersistableQuotationCriteria();
        result.setId(quotationCriteria.getId());
        result.setLabel(quotationCriteria.getLabel());
        // A null category stays null, because the category converter returns null for null input.
        result.setCategory(QuotationCategoryConverter.convertToPersistableQuotationCategory(quotationCriteria.getCategory()));
        // Requires a non-null view type; calling name() on null throws NullPointerException.
        result.setViewType(quotationCriteria.getViewType().name());
        result.setRequired(quotationCriteria.isRequired());
        result.setValue(quotationCriteria.getValue());
        result.setStep(quotationCriteria.getStep());
        result.setDefault(quotationCriteria.isDefault());
        return result;
    }

    public static QuotationCriteria convertToQuotationCriteria(final PersistableQuotationCriteria persistableQuotationCriteria) {

        if (persistableQuotationCriteria == null) {
            return null;
        }

        QuotationCriteria result = new QuotationCriteria();
        result.setId(persistableQuotationCriteria.getId());
        result.setLabel(persistableQuotationCriteria.getLabel());
        result.setValue(persistableQuotationCriteria.getValue());
        result.setRequired(persistableQuotationCriteria.isRequired());
        // Unlike GoodDealBadgeTypeAdapter, there is no fallback here. A stored name that does not
        // match a ViewType constant exactly throws IllegalArgumentException, and a null name
        // throws NullPointerException.
        result.setViewType(QuotationCriteria.ViewType.valueOf(persistableQuotationCriteria.getViewType()));
        result.setCategory(QuotationCategoryConverter.convertToQuotationCategory(persistableQuotationCriteria.getCategory()));
        result.setStep(persistableQuotationCriteria.getStep());
        result.setDefault(persistableQuotationCriteria.isDefault());
        return result;
    }
}

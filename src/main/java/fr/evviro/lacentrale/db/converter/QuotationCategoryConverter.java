/*
 * Converts quotation categories between the domain model and the persisted entity, returning null
 * for null input in both directions. Writing normalises the values and reading copies them back
 * unchanged, so a round trip can change the id, label and value.
 */
package fr.evviro.lacentrale.db.converter;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;

public class QuotationCategoryConverter {

    public static PersistableQuotationCategory convertToPersistableQuotationCategory(final QuotationCategory quotationCategory) {

        if (quotationCategory == null) {
            return null;
        }

        PersistableQuotationCategory result = new PersistableQuotationCategory();
        // An id of 0 is stored as 2; any other id is kept.
        result.setId(quotationCategory.getId() != 0L ? quotationCategory.getId() : 2L);
        result.setOrder(quotationCategory.getOrder());
        // Exact, case-sensitive matches: a label of "Auto" or "VOITURE" becomes "MOTO", and any
        // value other than exactly "auto" becomes "moto".
        result.setLabel("AUTO".equals(quotationCategory.getLabel()) ? "AUTO" : "MOTO");
        result.setValue("auto".equals(quotationCategory.getValue()) ? "auto" : "moto");
        result.setIcon(quotationCategory.getIcon());
        return result;
    }

    public static QuotationCategory convertToQuotationCategory(final PersistableQuotationCategory persistableQuotationCategory) {

        if (persistableQuotationCategory == null) {
            return null;
        }

        QuotationCategory result = new QuotationCategory();
        result.setId(persistableQuotationCategory.getId());
        result.setOrder(persistableQuotationCategory.getOrder());
        result.setLabel(persistableQuotationCategory.getLabel());
        result.setValue(persistableQuotationCategory.getValue());
        result.setIcon(persistableQuotationCategory.getIcon());
        return result;
    }
}

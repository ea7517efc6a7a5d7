/*
 * Copies a quotation criteria answer's id, label and value between the domain model and its
 * persisted entity. Both directions return null for null input and change no values, so a round
 * trip gives back the same three fields.
 */
package fr.evviro.lacentrale.db.converter;

import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

public class QuotationCriteriaAnswerConverter {

    /**
     * Builds a new entity each call; nothing links it to the source object after the copy.
     */
    public static PersistableQuotationCriteriaAnswer convertToPersistableQuotationCriteriaAnswer(final QuotationCriteriaAnswer quotationCriteriaAnswer) {

        if (quotationCriteriaAnswer == null) {
            return null;
        }

        PersistableQuotationCriteriaAnswer result = new PersistableQuotationCriteriaAnswer();
        result.setId(quotationCriteriaAnswer.getId());
        result.setLabel(quotationCriteriaAnswer.getLabel());
        result.setValue(quotationCriteriaAnswer.getValue());
        return result;
    }

    /**
     * The reverse copy of the same three fields, so both methods must change together when a field
     * is added.
     */
    public static QuotationCriteriaAnswer convertToQuotationCriteriaAnswer(final PersistableQuotationCriteriaAnswer persistableQuotationCriteriaAnswer) {

        if (persistableQuotationCriteriaAnswer == null) {
            return null;
        }

        QuotationCriteriaAnswer result = new QuotationCriteriaAnswer();
        result.setId(persistableQuotationCriteriaAnswer.getId());
        result.setLabel(persistableQuotationCriteriaAnswer.getLabel());
        result.setValue(persistableQuotationCriteriaAnswer.getValue());
        return result;
    }
}

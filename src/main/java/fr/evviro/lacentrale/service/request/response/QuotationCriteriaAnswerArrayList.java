/*
 * Concrete list class for QuotationCriteriaAnswer, usable as a parse target for a JSON array of
 * answers.
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;

import java.util.ArrayList;

public class QuotationCriteriaAnswerArrayList extends ArrayList<QuotationCriteriaAnswer> {
}

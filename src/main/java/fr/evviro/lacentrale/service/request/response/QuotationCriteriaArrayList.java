/*
 * Concrete list class for QuotationCriteria, usable as a parse target for a criteria array.
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.lacentrale.core.quotation.QuotationCriteria;

import java.util.ArrayList;

public class QuotationCriteriaArrayList extends ArrayList<QuotationCriteria> {
}

/*
 * Concrete list class that QuotationVersionRequest fills from the reply's "content" member.
 */
package fr.evviro.lacentrale.service.request.response;

import fr.evviro.lacentrale.core.quotation.QuotationVersion;

import java.util.ArrayList;

public class QuotationVersionArrayList extends ArrayList<QuotationVersion> {
}

/*
 * Deserialized technical sheet section: a label plus its list of id, label and value items.
 */
package fr.evviro.lacentrale.core.api.response;

import java.util.List;

public class TechnicalCategoryResponse {

    public String label;
    public List<TechnicalItemResponse> items;
}

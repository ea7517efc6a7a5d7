package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A block of a quotation answer file: its answers and the quotation categories it applies to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationCriteriaAnswerJson {

    private List<String> categories;
    private List<QuotationCriteriaAnswerItemJson> items;

    public QuotationCriteriaAnswerJson() {
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<QuotationCriteriaAnswerItemJson> getItems() {
        return items;
    }

    public void setItems(List<QuotationCriteriaAnswerItemJson> items) {
        this.items = items;
    }
}

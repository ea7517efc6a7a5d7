package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A block of an answer file: the answers it lists and the category values it applies to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CriteriaAnswerJson {

    private List<String> categories;
    private List<CriteriaAnswerItemJson> items;

    public CriteriaAnswerJson() {
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public List<CriteriaAnswerItemJson> getItems() {
        return items;
    }

    public void setItems(List<CriteriaAnswerItemJson> items) {
        this.items = items;
    }
}

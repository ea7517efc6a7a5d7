/*
 * Splits criteria definitions into a main list and a more list. Setters store the given list
 * reference and getters return it unchanged, so either list may be null.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Mapping JSON
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationCriteriaDefinitionJson {

    private List<QuotationCriteriaJson> main;
    private List<QuotationCriteriaJson> more;

    public List<QuotationCriteriaJson> getMain() {
        return main;
    }

    public void setMain(List<QuotationCriteriaJson> main) {
        this.main = main;
    }

    public List<QuotationCriteriaJson> getMore() {
        return more;
    }

    public void setMore(List<QuotationCriteriaJson> more) {
        this.more = more;
    }

}

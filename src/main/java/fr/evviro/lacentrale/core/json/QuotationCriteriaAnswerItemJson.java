/*
 * Jackson-mapped label and value pair; unknown JSON fields are skipped, and a missing one leaves
 * its property null.
 */
package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One answer of a quotation answer file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationCriteriaAnswerItemJson {

    private String label;
    private String value;

    /**
     * Jackson needs this constructor to create the object before calling the setters.
     */
    public QuotationCriteriaAnswerItemJson() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

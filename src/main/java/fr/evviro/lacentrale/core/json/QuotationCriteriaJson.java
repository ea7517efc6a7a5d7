package fr.evviro.lacentrale.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One quotation criteria of res/raw/quotation_<category>: type is the criteria value sent to
 * the quotation API, uid the raw file of its answers (optional), viewType a
 * QuotationCriteria.ViewType name and step the screen step it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuotationCriteriaJson {

    private String label;
    private String type;
    private String uid;
    private String viewType;
    private int step;
    private boolean required;
    /**
     * Read from the JSON field "default".
     */
    private boolean isDefault;

    public QuotationCriteriaJson() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @JsonProperty("default")
    public boolean isDefault() {
        return isDefault;
    }

    @JsonProperty("default")
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}

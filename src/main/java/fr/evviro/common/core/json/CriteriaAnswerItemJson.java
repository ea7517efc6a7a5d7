/*
 * Holds one answer item of a criteria as label, value and icon strings. Jackson fills it through
 * the no-argument constructor and the setters, and ignores any JSON field it does not know.
 */
package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CriteriaAnswerItemJson {

    private String label;
    private String value;

    private String icon;

    public CriteriaAnswerItemJson() {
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CriteriaAnswerItemJson that = (CriteriaAnswerItemJson) o;

        // Compares all three fields and treats two nulls as equal, so two items parsed from the
        // same JSON match as set elements or map keys.
        if (icon != null ? !icon.equals(that.icon) : that.icon != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds label, then value, then icon with the multiplier 31 and 0 for null, using the same
        // fields as equals; for example, an item with all fields null hashes to 0.
        int result = label != null ? label.hashCode() : 0;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        return result;
    }
}

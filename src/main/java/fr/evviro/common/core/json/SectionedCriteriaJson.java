/*
 * Maps one section block of a category definition from JSON, with the section title and its
 * criteria entries. Unknown keys are ignored.
 */
package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * A section of the search screen and the criteria listed under it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SectionedCriteriaJson {

    private String sectionLabel;
    /**
     * Null when the block has no items key, and empty when it has an empty array.
     */
    private List<MainCriteriaJson> items;

    public SectionedCriteriaJson() {
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setSectionLabel(String sectionLabel) {
        this.sectionLabel = sectionLabel;
    }

    public List<MainCriteriaJson> getItems() {
        return items;
    }

    public void setItems(List<MainCriteriaJson> items) {
        this.items = items;
    }
}

package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Default answer values of the criteria whose value equals type, e.g. the body types a category
 * searches by default.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DefaultCriteriaJson {

    private String type;
    private ArrayList<String> value;

    public DefaultCriteriaJson() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public void setValue(ArrayList<String> value) {
        this.value = value;
    }
}

package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Definition file of one search category (res/raw/<category value>): the default answers of some
 * criteria and the criteria listed by section.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryDefinitionJson {

    private List<DefaultCriteriaJson> defaults;
    private List<SectionedCriteriaJson> main;

    public CategoryDefinitionJson() {
    }

    public List<DefaultCriteriaJson> getDefaults() {
        return defaults;
    }

    public void setDefaults(List<DefaultCriteriaJson> defaults) {
        this.defaults = defaults;
    }

    public List<SectionedCriteriaJson> getMain() {
        return main;
    }

    public void setMain(List<SectionedCriteriaJson> main) {
        this.main = main;
    }
}

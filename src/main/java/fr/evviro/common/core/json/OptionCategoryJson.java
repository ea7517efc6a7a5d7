/*
 * Mirrors the three levels of the options JSON. The outer object holds the categorie list, each
 * CategorieJson holds a label and its liste_opt list, and each OptionJson wraps a single option
 * string. Property names come from the setters and must match the JSON keys, so renaming a setter
 * breaks the mapping silently because unknown keys are ignored.
 */
package fr.evviro.common.core.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The equipment options of an announce detail, grouped by category as the API sends them:
 * {"categorie":[{"label":"Confort","liste_opt":[{"option":"Climatisation"}]}]}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OptionCategoryJson {

    /**
     * Null if the key is absent. Callers must check for null before iterating.
     */
    private List<CategorieJson> categorie;

    public OptionCategoryJson() {
    }

    public List<CategorieJson> getCategorie() {
        return categorie;
    }

    public void setCategorie(List<CategorieJson> categorie) {
        this.categorie = categorie;
    }

    /**
     * One option category: its title and its options.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CategorieJson {

        private String label;
        /**
         * The underscore name matches the JSON key, since Jackson derives the property "liste_opt"
         * from setListe_opt.
         */
        private List<OptionJson> liste_opt;

        public CategorieJson() {
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public List<OptionJson> getListe_opt() {
            return liste_opt;
        }

        public void setListe_opt(List<OptionJson> liste_opt) {
            this.liste_opt = liste_opt;
        }
    }

    /**
     * One option label.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OptionJson {

        /**
         * Each option entry is an object with one option key rather than a bare string, hence this
         * wrapper class.
         */
        private String option;

        public OptionJson() {
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}

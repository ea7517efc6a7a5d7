package fr.evviro.common.core.criteria;

/**
 * The vehicle families of the search. Declaration order is the tab order (TreeMap key in
 * CategoryRegistryManager); the value is the category key used by the API, resource names and
 * stored researches, the label the upper-case name shown and compared in the code, the icon the
 * name of the tab drawable and the position the tab of its type category.
 */
public enum Type {
    LC_AUTO("AUTO", "auto", "ic_tab_auto", 0),
    LC_MOTO("MOTO", "moto", "ic_tab_moto", 1),
    LC_SCOOTER("SCOOTER", "scooter", "ic_tab_moto", 1),
    LC_QUAD("QUAD", "quad", "ic_tab_moto", 1),
    LC_LOISIR("LOISIR", "loisir", "ic_tab_loisir", 2);

    private final String label;
    private final String value;
    private final String icon;
    private final int position;

    Type(String label, String value, String icon, int position) {
        this.label = label;
        this.value = value;
        this.icon = icon;
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public int getPosition() {
        return position;
    }
}

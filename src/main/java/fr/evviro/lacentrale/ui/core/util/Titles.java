/*
 * Maps a vehicle category code to the string resource id of its search title.
 */
package fr.evviro.lacentrale.ui.core.util;

import fr.evviro.lacentrale.R;

public class Titles {

    public static int getCategoryTitle(String category) {
        // Any code not listed returns -1, which is not a valid resource id, so check for it before
        // resolving the string. A null category throws NullPointerException from the string
        // switch.
        int label = -1;
        switch (category) {
            case "auto" :
                label = R.string.title_search_auto;
                break;
            case "utils" :
                label = R.string.title_search_utils;
                break;
            case "moto" :
                label = R.string.title_search_moto;
                break;
            case "scooter" :
                label = R.string.title_search_scooter;
                break;
            case "quad" :
                label = R.string.title_search_quad;
                break;
            case "loisir" :
                label = R.string.title_search_loisirs;
                break;
        }
        return label;
    }
}

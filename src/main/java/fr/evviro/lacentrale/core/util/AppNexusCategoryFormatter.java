/*
 * Maps a category value for AppNexus: null becomes an empty string, "scooter" becomes "scoot", and
 * anything else passes through unchanged.
 */
package fr.evviro.lacentrale.core.util;

public class AppNexusCategoryFormatter {

    public String format(final String lacentraleApi) {
        if (lacentraleApi == null) {
            return "";
        } else {
            if ("scooter".equals(lacentraleApi)) {
                //App nexus expects 'scoot' and NOT 'scooter'
                return "scoot";
            }
            return lacentraleApi;
        }
    }

}

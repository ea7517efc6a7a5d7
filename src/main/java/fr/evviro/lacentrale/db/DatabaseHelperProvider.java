/*
 * Static access point to the single DatabaseHelper held in the application's GRAPH field; the
 * private constructor stops anyone creating an instance.
 */
package fr.evviro.lacentrale.db;

import fr.evviro.lacentrale.LaCentraleApplication;

public class DatabaseHelperProvider {

    private DatabaseHelperProvider() {

    }

    public static DatabaseHelper getDatabaseHelper() {

        return LaCentraleApplication.GRAPH.getDatabaseHelper();
    }
}

/*
 * Empties the alert, alert_counter, favorite_research and history_research tables as the version
 * 10 migration, because a DELETE without WHERE removes every row but keeps each table and its
 * columns.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion10 extends Migration {

    /**
     * Flush all alerts and saved researches.
     */
    @Override
    public String[] getStatements() {
        return new String[]{ "DELETE FROM alert",
                             "DELETE FROM alert_counter",
                             "DELETE FROM favorite_research",
                             "DELETE FROM history_research",
        };
    }

    @Override
    public int getVersion() {
        return 10;
    }
}

/*
 * Deletes saved and history searches whose category is 'utils' for version 5; rows of any other
 * category, or with a NULL category, are kept.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion5 extends Migration {

    @Override
    public String[] getStatements() {
        return new String[]{ "DELETE FROM favorite_research where category = 'utils';",
                             "DELETE FROM history_research where category = 'utils';" };
    }

    @Override
    public int getVersion() {
        return 5;
    }

}

/*
 * Adds sort and sort_order columns to favorite_research and history_research for version 11, and
 * fills every existing row with 'price' and 1.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion11 extends Migration {

    @Override
    public String[] getStatements() {
        // Each ALTER must run before its UPDATE, since the column does not exist until then; ADD
        // COLUMN leaves old rows NULL, and the UPDATEs then overwrite every row.
        return new String[]{ "ALTER TABLE favorite_research ADD COLUMN sort TEXT;",
                             "ALTER TABLE favorite_research ADD COLUMN sort_order INTEGER;",
                             "UPDATE favorite_research SET sort = 'price';",
                             "UPDATE favorite_research SET sort_order = 1;",

                             "ALTER TABLE history_research ADD COLUMN sort TEXT;",
                             "ALTER TABLE history_research ADD COLUMN sort_order INTEGER;",
                             "UPDATE history_research SET sort = 'price';",
                             "UPDATE history_research SET sort_order = 1;",
        };
    }

    @Override
    public int getVersion() {
        return 11;
    }

}

/*
 * Adds three text columns, modelCom, zipcode and price_ht, to both favorite_announce and
 * history_announce for version 7.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion7 extends Migration {

    @Override
    public String[] getStatements() {
        // No UPDATE follows, so rows that exist before the migration hold NULL in all three new
        // columns, and price_ht is stored as TEXT rather than as a number.
        return new String[]{"ALTER TABLE favorite_announce ADD COLUMN modelCom TEXT;",
                "ALTER TABLE favorite_announce ADD COLUMN zipcode TEXT;",
                "ALTER TABLE favorite_announce ADD COLUMN price_ht TEXT;",
                "ALTER TABLE history_announce ADD COLUMN modelCom TEXT;",
                "ALTER TABLE history_announce ADD COLUMN zipcode TEXT;",
                "ALTER TABLE history_announce ADD COLUMN price_ht TEXT;"};
    }

    @Override
    public int getVersion() {
        return 7;
    }
}

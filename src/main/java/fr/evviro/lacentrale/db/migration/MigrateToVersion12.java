/*
 * Adds a good_deal text column to favorite_announce for version 12, and marks every existing row
 * 'NOT_COMPUTED' instead of leaving it NULL.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion12 extends Migration {

   @Override
   public String[] getStatements() {
      return new String[] { "ALTER TABLE favorite_announce ADD COLUMN good_deal TEXT;",
            "UPDATE favorite_announce SET good_deal = 'NOT_COMPUTED';" };
   }

   @Override
   public int getVersion() {
      return 12;
   }
}

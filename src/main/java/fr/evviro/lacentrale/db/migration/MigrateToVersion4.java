/*
 * Rewrites the stored answers text of history_research and favorite_research for version 4,
 * replacing every "value":"cp__departement" fragment with "value":"dptCp__departement". Rewritten
 * text no longer contains the pattern, so running it again changes nothing.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion4 extends Migration {

    @Override
    public String[] getStatements() {
        return new String[]{ "UPDATE history_research set answers = replace(answers, '\"value\":\"cp__departement\"', '\"value\":\"dptCp__departement\"');",
                             "UPDATE FAVORITE_research set answers = replace(answers, '\"value\":\"cp__departement\"', '\"value\":\"dptCp__departement\"');" };
    }

    @Override
    public int getVersion() {
        return 4;
    }

}

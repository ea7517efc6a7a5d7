/*
 * Rewrites the department criterion in stored search answers and removes outdated searches for
 * version 8. In history, favorite and alert rows it renames the dptCp__departement value to
 * dptCp__distance and the "Département" label to "Code postal / Département". It then deletes
 * utils-category searches and every row whose answers mention pfisc__pdin.
 */
package fr.evviro.lacentrale.db.migration;

import ollie.Migration;

public class MigrateToVersion8 extends Migration {

    @Override
    public String[] getStatements() {
        // The label pattern includes its surrounding quotes, so "Code postal / Département" does
        // not match it again, because a space rather than a quote comes before Département, and a
        // rerun has no effect. In LIKE each _ matches any single character, so '%pfisc__pdin%'
        // matches pfisc, then any two characters, then pdin.
        return new String[]{
                // Adapt History dptCp__departement to dptCp__distance
                "UPDATE history_research set answers = replace(answers, '\"value\":\"dptCp__departement\"', '\"value\":\"dptCp__distance\"');",

                // Adapt Favorite dptCp__departement to dptCp__distance
                "UPDATE FAVORITE_research set answers = replace(answers, '\"value\":\"dptCp__departement\"', '\"value\":\"dptCp__distance\"');",
                "UPDATE favorite_research set answers = replace(answers, '\"value\":\"dptCp__departement\"', '\"value\":\"dptCp__distance\"');",

                // Adapt Alert dptCp__departement to dptCp__distance
                "UPDATE alert set answers = replace(answers, '\"value\":\"dptCp__departement\"', '\"value\":\"dptCp__distance\"');",


                // Rename the 'Département' label
                "UPDATE history_research set answers = replace(answers, '\"Département\"', '\"Code postal / Département\"');",
                "UPDATE FAVORITE_research set answers = replace(answers, '\"Département\"', '\"Code postal / Département\"');",
                "UPDATE favorite_research set answers = replace(answers, '\"Département\"', '\"Code postal / Département\"');",
                "UPDATE alert set answers = replace(answers, '\"Département\"', '\"Code postal / Département\"');",

                // Clean Utils
                "DELETE FROM favorite_research where category = 'utils';",
                "DELETE FROM history_research where category = 'utils';",

                // Delete entries with a pfisc__pdin answer
                "DELETE FROM favorite_research where answers LIKE '%pfisc__pdin%';",
                "DELETE FROM history_research where answers LIKE '%pfisc__pdin%';",
                "DELETE FROM alert where answers LIKE '%pfisc__pdin%';"
        };
    }

    @Override
    public int getVersion() {
        return 8;
    }

}

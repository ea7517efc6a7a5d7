/*
 * Keeps the app's local SQLite schema current by extending the shared ORMLite helper with a fixed
 * database file name, a schema version and the ordered upgrade steps between versions. onUpgrade
 * runs every step whose threshold is above the stored version, in ascending order, then hands off
 * to the base class. The steps either alter tables with raw SQL or drop and rebuild whole groups
 * of table classes. SYSTEM_TABLES is the combined group, used by the version-8 rebuild and
 * returned by getSystemTables.
 */
package fr.evviro.lacentrale.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import fr.evviro.common.db.CDatabaseHelper;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

import org.apache.commons.lang3.ArrayUtils;

import timber.log.Timber;

@SuppressWarnings("unused")
public class DatabaseHelper extends CDatabaseHelper {

    /* The database name */
    private static final String DATABASE_NAME = "LaCentraleDatabase.db";

    /**
     * Database version. This is incremented when the schema of this database changes.
     */
    public static final int DATABASE_VERSION = 28;

    /**
     * Declared before SYSTEM_TABLES on purpose: static fields initialise in textual order, so
     * moving this below would pass null into addAll.
     */
    private static final Class<?>[] QUOTATION_TABLES_CLASSES = { PersistableQuotationCategory.class,
                                                                 PersistableQuotationCriteria.class,
                                                                 PersistableQuotationCriteriaAnswer.class };
    /**
     * A new array holding the inherited CRITERIA_TABLES_CLASSES first, then the three quotation
     * classes.
     */
    private static final Class<?>[] SYSTEM_TABLES = ArrayUtils.addAll(CRITERIA_TABLES_CLASSES, QUOTATION_TABLES_CLASSES);

    public DatabaseHelper(final Context context) {

        // The null argument is the cursor factory slot; the last argument is the raw resource id
        // of the ORMLite table configuration.
        super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase database,
                          final ConnectionSource connectionSource,
                          final int oldVersion,
                          final int newVersion) {

        // Nothing app-specific runs when the versions are equal, but super.onUpgrade below is
        // still called.
        if (oldVersion != newVersion) {
            Timber.d("Processing database upgrade");

            // The blocks are cumulative, not exclusive: an install at version 15 runs the <16, <17
            // and every later block in order. There is no <27 block, so going from 27 to 28 runs
            // only the <28 rebuild.
            if (oldVersion < 5) {
                // Only this step catches its own exception: a failure is logged and the later
                // steps still run, while a failing execSQL anywhere else ends the upgrade.
                try {
                    database.execSQL("ALTER TABLE HISTORY_ANNOUNCE ADD COLUMN photoCount INTEGER DEFAULT 0");
                    database.execSQL("ALTER TABLE FAVORITE_ANNOUNCE ADD COLUMN photoCount INTEGER DEFAULT 0");
                } catch (final Exception e) {
                    Timber.e(e, "Error creating photoCount field.");
                }
            }

            if (oldVersion < 6) {
                database.execSQL("UPDATE criteria_section set label = 'INFORMATIONS PRINCIPALES' where label = ''");
            }

            if (oldVersion < 8) {
                deleteTables(connectionSource, SYSTEM_TABLES);
                createTables(connectionSource, SYSTEM_TABLES);
            }

            if (oldVersion < 9) {
                // Together with the <14 step, a row typed dptCp__departement becomes
                // cp__departement here; after this step no row keeps that type, so the <14 step
                // finds none of these rows.
                database.execSQL("UPDATE criteria set type = 'cp__departement' where type = 'dptCp__departement'");
            }

            if (oldVersion < 10) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 13) {
                // These columns go on tables that the <21 step later drops; an install older than
                // 13 still needs them added before that drop.
                database.execSQL("ALTER TABLE HISTORY_ANNOUNCE ADD COLUMN modelCom TEXT");
                database.execSQL("ALTER TABLE HISTORY_ANNOUNCE ADD COLUMN zipcode TEXT");
                database.execSQL("ALTER TABLE HISTORY_ANNOUNCE ADD COLUMN price_ht TEXT");

                database.execSQL("ALTER TABLE FAVORITE_ANNOUNCE ADD COLUMN modelCom TEXT");
                database.execSQL("ALTER TABLE FAVORITE_ANNOUNCE ADD COLUMN zipcode TEXT");
                database.execSQL("ALTER TABLE FAVORITE_ANNOUNCE ADD COLUMN price_ht TEXT");
            }

            if (oldVersion < 14) {
                database.execSQL("UPDATE criteria set type = 'dptCp__distance' where type = 'dptCp__departement'");
            }

            if (oldVersion < 16) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);

                deleteTables(connectionSource, QUOTATION_TABLES_CLASSES);
                createTables(connectionSource, QUOTATION_TABLES_CLASSES);
            }

            if (oldVersion < 17) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 18) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 19) {
                database.execSQL("DROP TABLE history_research");
                database.execSQL("DROP TABLE favorite_research");
            }

            if (oldVersion < 20) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 21) {
                // This step drops the announce and quotation tables with plain SQL rather than
                // deleteTables, then rebuilds the criteria tables.
                database.execSQL("DROP TABLE FAVORITE_ANNOUNCE");
                database.execSQL("DROP TABLE FAVORITE_QUOTATION");
                database.execSQL("DROP TABLE HISTORY_ANNOUNCE");
                database.execSQL("DROP TABLE HISTORY_QUOTATION");

                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 22) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 23) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 24) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 25) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 26) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }

            if (oldVersion < 28) {
                deleteTables(connectionSource, CRITERIA_TABLES_CLASSES);
                createTables(connectionSource, CRITERIA_TABLES_CLASSES);
            }
        }

        // Runs after every app-specific step, so base-class upgrade logic sees the tables as they
        // are after the rebuilds above.
        super.onUpgrade(database, connectionSource, oldVersion, newVersion);
    }

    @Override
    public Class<?>[] getSystemTables() {

        // Each call returns the same static array instance, so a caller that modifies its elements
        // changes them for every later caller.
        return SYSTEM_TABLES;
    }
}

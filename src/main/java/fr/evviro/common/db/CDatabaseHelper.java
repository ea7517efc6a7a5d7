/*
 * Creates the criteria tables through ORMLite when the database is first built. On a version
 * change it drops and rebuilds them, so their stored rows are lost. Both paths read the table list
 * from getSystemTables, which subclasses may override to add or swap classes. Tables are handled
 * one class at a time, and a failure is logged and skipped so the remaining tables are still
 * processed.
 */
package fr.evviro.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import fr.evviro.common.db.criteria.PersistableCategory;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;
import fr.evviro.common.db.criteria.PersistableCriteriaSection;
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;
import fr.evviro.common.db.criteria.PersistableTypeCategory;

import java.sql.SQLException;

import timber.log.Timber;

/**
 * Handles database creation and upgrade of the system tables.
 */
public abstract class CDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Tables are created and dropped in the order of this array. The array is shared by every
     * instance and is handed out as is by getSystemTables.
     */
    protected static final Class<?>[] CRITERIA_TABLES_CLASSES = new Class<?>[] {
            PersistableCriteria.class,
            PersistableCategory.class,
            PersistableCriteriaAnswer.class,
            PersistableCriteriaSection.class,
            PersistableTypeCategory.class,
            PersistableCriteriaAnswerSection.class,
            PersistableCriteriaViewParams.class
    };

    /**
     * Constructor
     *
     * @param context         Android application's context.
     * @param databaseName    Database name.
     * @param cursorFactory   Cursor factory (Can be null)
     * @param databaseVersion Database version
     * @param configFileId    File ID of db config
     */
    public CDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory cursorFactory, int databaseVersion, int configFileId) {
        // configFileId is passed unchanged to the ORMLite helper, which reads its table
        // configuration from that resource.
        super(context, databaseName, cursorFactory, databaseVersion, configFileId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        createSystemTables(connectionSource);
    }

    /**
     * Drops and recreates the system tables when the version changes.
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The drop must come before the create, since createTable issues a plain create and would
        // fail on tables that already exist; that failure would only be logged.
        if (oldVersion != newVersion) {
            deleteSystemTables(connectionSource);
            createSystemTables(connectionSource);
        }
    }

    protected void createTables(ConnectionSource connectionSource, Class<?>[] tables) {
        for (Class<?> table : tables) {
            try {
                // A SQLException on one class is caught inside the loop, so later classes are
                // still created and the caller is never told of the failure.
                TableUtils.createTable(connectionSource, table);
            } catch (SQLException e) {
                Timber.e(e,"Impossible to create table for class -> %s", table);
            }
        }
    }

    protected void deleteTables(ConnectionSource connectionSource, Class<?>[] tables) {
        for (Class<?> table : tables) {
            try {
                // The true argument makes ORMLite ignore drop errors, such as a table that is not
                // there, so an upgrade still proceeds on a partial schema.
                TableUtils.dropTable(connectionSource, table, true);
            } catch (SQLException e) {
                Timber.e(e,"Impossible to delete table for class -> %s", table);
            }
        }
    }

    private void createSystemTables(ConnectionSource connectionSource) {
        Timber.d("Creating system tables");
        createTables(connectionSource, getSystemTables());
    }

    private void deleteSystemTables(ConnectionSource connectionSource) {
        Timber.d("Deleting system tables");
        deleteTables(connectionSource, getSystemTables());
    }

    /**
     * Default implementation.
     *
     * @return Array of all Criteria entities
     */
    public Class<?>[] getSystemTables() {
        // Subclasses that extend this list should include these classes, or the criteria tables
        // stop being created and upgraded.
        return CRITERIA_TABLES_CLASSES;
    }
}

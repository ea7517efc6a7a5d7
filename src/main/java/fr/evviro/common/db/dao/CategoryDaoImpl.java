/*
 * DAO for category rows keyed by a long id, with no queries beyond the ORMLite base. Its
 * constructors differ only in how the connection and mapping are supplied.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCategory;

import java.sql.SQLException;

public class CategoryDaoImpl extends CommonBaseDaoImpl<PersistableCategory> implements CategoryDao {
    /**
     * Leaves the DAO without a connection; setConnectionSource and initialize must run before it
     * is used.
     */
    public CategoryDaoImpl() throws SQLException {
        super(PersistableCategory.class);
    }

    public CategoryDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCategory.class);
    }

    public CategoryDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCategory> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

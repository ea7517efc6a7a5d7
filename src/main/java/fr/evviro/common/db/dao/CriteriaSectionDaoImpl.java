/*
 * DAO for criteria section rows with long ids. It relies wholly on the ORMLite base and only fixes
 * the entity class or accepts a ready table config.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCriteriaSection;

import java.sql.SQLException;

public class CriteriaSectionDaoImpl extends CommonBaseDaoImpl<PersistableCriteriaSection> implements CriteriaSectionDao {
    /**
     * A DAO built this way is unusable until setConnectionSource and initialize have been called.
     */
    public CriteriaSectionDaoImpl() throws SQLException {
        super(PersistableCriteriaSection.class);
    }

    public CriteriaSectionDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCriteriaSection.class);
    }

    public CriteriaSectionDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCriteriaSection> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

/*
 * DAO for the criteria table named in PersistableCriteria's annotation, using long ids. It only
 * binds the ORMLite base to that entity.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCriteria;

import java.sql.SQLException;

public class CriteriaDaoImpl extends CommonBaseDaoImpl<PersistableCriteria> implements CriteriaDao {
    /**
     * No connection yet: setConnectionSource and initialize have to run before any query.
     */
    public CriteriaDaoImpl() throws SQLException {
        super(PersistableCriteria.class);
    }

    public CriteriaDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCriteria.class);
    }

    public CriteriaDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCriteria> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

/*
 * DAO for view-params rows keyed by long ids. All reads and writes come from the ORMLite base; the
 * constructors only decide where the connection and mapping come from.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;

import java.sql.SQLException;

public class CriteriaViewParamsDaoImpl extends CommonBaseDaoImpl<PersistableCriteriaViewParams> implements CriteriaViewParamsDao {
    /**
     * The connection is missing after this constructor, so setConnectionSource and initialize are
     * required first.
     */
    public CriteriaViewParamsDaoImpl() throws SQLException {
        super(PersistableCriteriaViewParams.class);
    }

    public CriteriaViewParamsDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCriteriaViewParams.class);
    }

    public CriteriaViewParamsDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCriteriaViewParams> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

/*
 * DAO for criteria answer rows, keyed by long ids through the shared base class. It adds nothing
 * to the ORMLite base beyond choosing the entity type.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;

import java.sql.SQLException;

public class CriteriaAnswerDaoImpl extends CommonBaseDaoImpl<PersistableCriteriaAnswer> implements CriteriaAnswerDao {
    /**
     * This constructor has no connection yet, so setConnectionSource and initialize must be called
     * first.
     */
    public CriteriaAnswerDaoImpl() throws SQLException {
        super(PersistableCriteriaAnswer.class);
    }

    public CriteriaAnswerDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCriteriaAnswer.class);
    }

    public CriteriaAnswerDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCriteriaAnswer> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

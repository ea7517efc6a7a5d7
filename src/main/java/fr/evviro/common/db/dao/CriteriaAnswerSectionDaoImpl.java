/*
 * DAO for criteria answer section rows with long ids. All persistence comes from the ORMLite base,
 * and each constructor passes PersistableCriteriaAnswerSection or a supplied table config.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;

import java.sql.SQLException;

public class CriteriaAnswerSectionDaoImpl extends CommonBaseDaoImpl<PersistableCriteriaAnswerSection> implements CriteriaAnswerSectionDao {

    /**
     * No connection is bound here; the caller must set one and call initialize before issuing
     * queries.
     */
    public CriteriaAnswerSectionDaoImpl() throws SQLException {
        super(PersistableCriteriaAnswerSection.class);
    }

    public CriteriaAnswerSectionDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableCriteriaAnswerSection.class);
    }

    public CriteriaAnswerSectionDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableCriteriaAnswerSection> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

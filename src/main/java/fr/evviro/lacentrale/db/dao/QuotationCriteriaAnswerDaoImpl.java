/*
 * Binds the shared base DAO to PersistableQuotationCriteriaAnswer rows, and each constructor only
 * forwards its arguments to CommonBaseDaoImpl, so every query method comes from that base class.
 */
package fr.evviro.lacentrale.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.dao.CommonBaseDaoImpl;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

import java.sql.SQLException;

public class QuotationCriteriaAnswerDaoImpl extends CommonBaseDaoImpl<PersistableQuotationCriteriaAnswer> implements QuotationCriteriaAnswerDao {

    /**
     * Passes only the entity class; no connection source is supplied here.
     */
    public QuotationCriteriaAnswerDaoImpl() throws SQLException {
        super(PersistableQuotationCriteriaAnswer.class);
    }

    public QuotationCriteriaAnswerDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableQuotationCriteriaAnswer.class);
    }

    /**
     * Forwards an explicit DatabaseTableConfig instead of the entity class, so the class is not
     * named here.
     */
    public QuotationCriteriaAnswerDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableQuotationCriteriaAnswer> config) throws SQLException {
        super(connectionSource, config);
    }

}

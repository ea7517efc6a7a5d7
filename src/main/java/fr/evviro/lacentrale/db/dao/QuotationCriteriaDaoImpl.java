/*
 * Binds the shared base DAO to PersistableQuotationCriteria rows, and each constructor only
 * forwards its arguments to CommonBaseDaoImpl, so all query behaviour comes from that base class.
 */
package fr.evviro.lacentrale.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.dao.CommonBaseDaoImpl;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;

import java.sql.SQLException;

public class QuotationCriteriaDaoImpl extends CommonBaseDaoImpl<PersistableQuotationCriteria> implements QuotationCriteriaDao {

    /**
     * Passes only the entity class; no connection source is supplied here.
     */
    public QuotationCriteriaDaoImpl() throws SQLException {
        super(PersistableQuotationCriteria.class);
    }

    public QuotationCriteriaDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableQuotationCriteria.class);
    }

    /**
     * Forwards an explicit DatabaseTableConfig instead of the entity class.
     */
    public QuotationCriteriaDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableQuotationCriteria> config) throws SQLException {
        super(connectionSource, config);
    }

}

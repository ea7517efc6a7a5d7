/*
 * Binds the shared base DAO to PersistableQuotationCategory rows, and each constructor only
 * forwards its arguments to CommonBaseDaoImpl, so all query behaviour comes from that base class.
 */
package fr.evviro.lacentrale.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.dao.CommonBaseDaoImpl;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;

import java.sql.SQLException;

public class QuotationCategoryDaoImpl extends CommonBaseDaoImpl<PersistableQuotationCategory> implements QuotationCategoryDao {

    /**
     * Passes only the entity class; no connection source is supplied here.
     */
    public QuotationCategoryDaoImpl() throws SQLException {
        super(PersistableQuotationCategory.class);
    }

    public QuotationCategoryDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableQuotationCategory.class);
    }

    /**
     * Forwards an explicit DatabaseTableConfig instead of the entity class.
     */
    public QuotationCategoryDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableQuotationCategory> config) throws SQLException {
        super(connectionSource, config);
    }

}

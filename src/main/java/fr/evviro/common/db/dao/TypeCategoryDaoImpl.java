/*
 * DAO for type category rows with long ids, adding no queries of its own. Its constructors supply
 * the entity class or an explicit table config to the ORMLite base.
 */
package fr.evviro.common.db.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import fr.evviro.common.db.criteria.PersistableTypeCategory;

import java.sql.SQLException;

public class TypeCategoryDaoImpl extends CommonBaseDaoImpl<PersistableTypeCategory> implements TypeCategoryDao {
    /**
     * No connection is attached; setConnectionSource and initialize must follow before the DAO is
     * used.
     */
    public TypeCategoryDaoImpl() throws SQLException {
        super(PersistableTypeCategory.class);
    }

    public TypeCategoryDaoImpl(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, PersistableTypeCategory.class);
    }

    public TypeCategoryDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<PersistableTypeCategory> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

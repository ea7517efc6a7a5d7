package fr.evviro.common.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.sql.SQLException;

/**
 * Base dao for entities identified by a long id.
 *
 * @param <T> Persistable type handled by dao
 */
public abstract class CommonBaseDaoImpl<T> extends BaseDaoImpl<T, Long> {

    /**
     * This works only for entities whose id column maps to long. An entity with another id type
     * needs its own base DAO.
     */
    public CommonBaseDaoImpl(Class<T> dataClass) throws SQLException {
        super(dataClass);
    }

    public CommonBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * This constructor takes a prebuilt table config in place of reading annotations from the
     * class.
     */
    public CommonBaseDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        super(connectionSource, tableConfig);
    }
}

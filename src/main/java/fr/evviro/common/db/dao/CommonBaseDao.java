package fr.evviro.common.db.dao;

import com.j256.ormlite.dao.Dao;

/**
 * DAO of an entity identified by a long id; CommonBaseDaoImpl implements it.
 *
 * @param <T> Persistable type handled by dao
 */
public interface CommonBaseDao<T> extends Dao<T, Long> {

}

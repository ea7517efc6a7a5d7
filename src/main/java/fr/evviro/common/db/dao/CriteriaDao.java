package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCriteria;

/**
 * Typed DAO for PersistableCriteria; adds nothing beyond CommonBaseDao.
 */
public interface CriteriaDao extends CommonBaseDao<PersistableCriteria> {

}

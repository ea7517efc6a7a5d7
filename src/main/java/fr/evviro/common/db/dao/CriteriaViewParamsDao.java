package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;

/**
 * Typed DAO for PersistableCriteriaViewParams; adds nothing beyond CommonBaseDao.
 */
public interface CriteriaViewParamsDao extends CommonBaseDao<PersistableCriteriaViewParams> {

}

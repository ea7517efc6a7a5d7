package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCriteriaSection;

/**
 * Typed DAO for PersistableCriteriaSection; adds nothing beyond CommonBaseDao.
 */
public interface CriteriaSectionDao extends CommonBaseDao<PersistableCriteriaSection> {

}

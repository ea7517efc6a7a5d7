package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;

/**
 * Typed DAO for PersistableCriteriaAnswer; adds nothing beyond CommonBaseDao.
 */
public interface CriteriaAnswerDao extends CommonBaseDao<PersistableCriteriaAnswer> {

}

package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;

/**
 * Typed DAO for PersistableCriteriaAnswerSection; adds nothing beyond CommonBaseDao.
 */
public interface CriteriaAnswerSectionDao extends CommonBaseDao<PersistableCriteriaAnswerSection> {

}

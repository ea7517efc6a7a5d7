package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableCategory;

/**
 * Typed DAO for PersistableCategory; adds nothing beyond CommonBaseDao.
 */
public interface CategoryDao extends CommonBaseDao<PersistableCategory> {

}

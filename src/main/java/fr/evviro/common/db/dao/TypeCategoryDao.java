package fr.evviro.common.db.dao;

import fr.evviro.common.db.criteria.PersistableTypeCategory;

/**
 * Typed DAO for PersistableTypeCategory; adds nothing beyond CommonBaseDao.
 */
public interface TypeCategoryDao extends CommonBaseDao<PersistableTypeCategory> {

}

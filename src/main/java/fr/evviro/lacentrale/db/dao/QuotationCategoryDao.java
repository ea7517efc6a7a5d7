/*
 * Declares the DAO type for PersistableQuotationCategory rows, adding nothing to CommonBaseDao.
 */
package fr.evviro.lacentrale.db.dao;

import fr.evviro.common.db.dao.CommonBaseDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;

public interface QuotationCategoryDao extends CommonBaseDao<PersistableQuotationCategory> {

}

/*
 * Declares the DAO type for PersistableQuotationCriteria rows, adding nothing to CommonBaseDao.
 */
package fr.evviro.lacentrale.db.dao;

import fr.evviro.common.db.dao.CommonBaseDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;

public interface QuotationCriteriaDao extends CommonBaseDao<PersistableQuotationCriteria> {

}

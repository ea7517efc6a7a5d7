/*
 * Declares the DAO type for PersistableQuotationCriteriaAnswer rows, adding nothing to
 * CommonBaseDao.
 */
package fr.evviro.lacentrale.db.dao;

import fr.evviro.common.db.dao.CommonBaseDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

public interface QuotationCriteriaAnswerDao extends CommonBaseDao<PersistableQuotationCriteriaAnswer> {

}

/*
 * Loads every stored answer for one quotation criteria as domain objects, inside a transactional
 * request. The caller sets the criteria with setQuotationCriteria before calling execute. execute
 * converts the criteria back to its persistable form and queries answers whose "criteria" column
 * matches it. It converts each answer into the returned list, which is empty when nothing matches.
 */
package fr.evviro.lacentrale.service.request.db;

import android.content.Context;

import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.converter.QuotationCriteriaAnswerConverter;
import fr.evviro.lacentrale.db.converter.QuotationCriteriaConverter;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaAnswerArrayList;

public class QuotationCategoryRequest extends TransactionalRequest<QuotationCriteriaAnswerArrayList> {

    Context mContext;
    private QuotationCriteria mCriteria;
    private QuotationCriteriaAnswerDao mQuotationCriteriaAnswerDao;


    public QuotationCategoryRequest(Context context, QuotationCriteriaAnswerDao quotationCriteriaAnswerDao) {
        mContext = context;
        mQuotationCriteriaAnswerDao = quotationCriteriaAnswerDao;
    }

    /**
     * execute reads this field as it is, so it has to be set before execute runs.
     */
    public void setQuotationCriteria(QuotationCriteria quotationCriteria) {
        mCriteria = quotationCriteria;
    }

    @Override
    public QuotationCriteriaAnswerArrayList execute() throws Exception {

        QuotationCriteriaAnswerArrayList quotationCriteriaAnswerList = new QuotationCriteriaAnswerArrayList();

        // ORMLite compares a foreign field by the entity's id, so the converted object needs the
        // same id as the stored criteria for any answer to match.
        PersistableQuotationCriteria persistableCriteria = QuotationCriteriaConverter.convertToPersistableQuotationCriteria(mCriteria);

        for (PersistableQuotationCriteriaAnswer persistableQuotationCriteriaAnswer : mQuotationCriteriaAnswerDao.queryBuilder().where().eq("criteria", persistableCriteria).query()) {
            quotationCriteriaAnswerList.add(QuotationCriteriaAnswerConverter.convertToQuotationCriteriaAnswer(persistableQuotationCriteriaAnswer));
        }

        return quotationCriteriaAnswerList;
    }

    @Override
    protected DatabaseHelper getDatabaseHelper() {
        return DatabaseHelperProvider.getDatabaseHelper();
    }
}

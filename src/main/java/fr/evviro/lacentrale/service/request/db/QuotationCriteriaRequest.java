/*
 * Loads the quotation criteria of one category, optionally restricted to a single step, inside a
 * transactional request. Callers set the category and, if needed, the step before calling execute.
 * execute converts the category to its persistable form and filters on it. It adds the step
 * condition only for non-negative steps and returns the converted criteria in a new list.
 */
package fr.evviro.lacentrale.service.request.db;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.converter.QuotationCategoryConverter;
import fr.evviro.lacentrale.db.converter.QuotationCriteriaConverter;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.service.request.response.QuotationCriteriaArrayList;

public class QuotationCriteriaRequest extends TransactionalRequest<QuotationCriteriaArrayList> {

    Context mContext;
    /**
     * Defaults to 0, so a request whose setStep is never called returns only step 0 criteria, not
     * all of them. Pass -1 or lower to get every step.
     */
    private int mStep = 0;
    private QuotationCategory mCategory;
    private QuotationCriteriaDao mQuotationCriteriaDao;


    public QuotationCriteriaRequest(Context context, QuotationCriteriaDao quotationCriteriaDao) {
        mContext = context;
        mQuotationCriteriaDao = quotationCriteriaDao;
    }

    public void setStep(int step) {
        mStep = step;
    }

    public void setQuotationCategory(QuotationCategory quotationCategory) {
        mCategory = quotationCategory;
    }

    @Override
    public QuotationCriteriaArrayList execute() throws Exception {

        QuotationCriteriaArrayList quotationCriteriaList = new QuotationCriteriaArrayList();

        // The category must be set first; its converted form supplies the id that the "category"
        // foreign column is compared against.
        PersistableQuotationCategory persistableQuotationCategory = QuotationCategoryConverter.convertToPersistableQuotationCategory(mCategory);
        Where<PersistableQuotationCriteria,Long> where = mQuotationCriteriaDao.queryBuilder().where().eq("category", persistableQuotationCategory);
        // A negative step means all steps
        if (mStep > -1) {
            where.and().eq("step", mStep);
        }

        // With mStep 2 the query is category = X and step = 2; with -1 it is category = X alone.
        // No ordering clause is added.
        for (PersistableQuotationCriteria persistableQuotationCriteria : where.query()) {
            quotationCriteriaList.add(QuotationCriteriaConverter.convertToQuotationCriteria(persistableQuotationCriteria));
        }

        return quotationCriteriaList;
    }

    @Override
    protected DatabaseHelper getDatabaseHelper() {
        return DatabaseHelperProvider.getDatabaseHelper();
    }
}

/*
 * Reads from the local database the stored answers of one criteria and returns them as domain
 * objects. The constructor fetches both DAOs at once, and a failure there is logged and kept
 * rather than thrown. execute() rethrows that failure before any query. Otherwise it converts the
 * given criteria to get its type and category, finds the stored row with that pair to learn its
 * id, then loads the answers whose criteria column points at that row and converts each one back.
 */
package fr.evviro.lacentrale.service.request.db;

import android.content.Context;

import com.j256.ormlite.stmt.PreparedQuery;

import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.db.CDatabaseHelper;
import fr.evviro.common.db.converter.CriteriaAnswerConverter;
import fr.evviro.common.db.converter.CriteriaConverter;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.common.service.request.response.CriteriaAnswerArrayList;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;

import java.sql.SQLException;
import java.util.List;

import timber.log.Timber;

public class DatabaseCriteriaAnswerRequest extends TransactionalRequest<CriteriaAnswerArrayList> {

    protected Context mContext;
    private Criteria mCriteria;
    private CriteriaAnswerDao mCriteriaAnswerDao;
    private CriteriaDao mCriteriaDao;
    /**
     * Holds the DAO creation failure so that the constructor need not throw; execute() reports it
     * on first use.
     */
    private SQLException mDaoException;

    public DatabaseCriteriaAnswerRequest(Context context, Criteria criteria) {
        mContext = context;
        mCriteria = criteria;
        initDaos();
    }

    private void initDaos() {
        CDatabaseHelper dbHelper = getDatabaseHelper();
        try {
            mCriteriaAnswerDao = (CriteriaAnswerDao)dbHelper.getDao(PersistableCriteriaAnswer.class);
            mCriteriaDao = (CriteriaDao)dbHelper.getDao(PersistableCriteria.class);
        } catch (SQLException e) {
            Timber.e(e, "Could not create DAO mCriteriaAnswerDao");
            mDaoException = e;
        }
    }

    @Override
    protected DatabaseHelper getDatabaseHelper() {
        return DatabaseHelperProvider.getDatabaseHelper();
    }

    @Override
    public CriteriaAnswerArrayList execute() throws Exception {
        if (mDaoException != null) {
            throw mDaoException;
        }
        PersistableCriteria persistableCriteria = CriteriaConverter.convertToPersistableCriteria(mCriteria);

        PreparedQuery<PersistableCriteria> criteriaRequest = mCriteriaDao.queryBuilder().where().eq("type", persistableCriteria.getType()).and().eq("category", persistableCriteria.getCategory().getId()).prepare();

        // Requires at least one stored criteria with this type and category; if several match, the
        // first one returned is used.
        PersistableCriteria temporaryCriteria = mCriteriaDao.query(criteriaRequest).get(0);

        // ORMLite compares a foreign field by the referenced object's id, so copying the stored id
        // here is what makes the answer query below match that criteria's rows.
        persistableCriteria.setId(temporaryCriteria.getId());

        PreparedQuery<PersistableCriteriaAnswer> criteriaAnswersRequest = mCriteriaAnswerDao.queryBuilder().where().eq("criteria", persistableCriteria).prepare();

        List<PersistableCriteriaAnswer> persistableCriteriaAnswerList = mCriteriaAnswerDao.query(criteriaAnswersRequest);
        CriteriaAnswerArrayList criteriaAnswerArrayList = new CriteriaAnswerArrayList();
        for (PersistableCriteriaAnswer persistableCriteriaAnswer : persistableCriteriaAnswerList) {
            criteriaAnswerArrayList.add(CriteriaAnswerConverter.convertToCriteriaAnswer(persistableCriteriaAnswer));
        }
        return criteriaAnswerArrayList;
    }

}

/*
 * Rebuilds the in-memory vehicle and quotation registries from the database inside a transactional
 * request that returns nothing. execute first resets the four managers. It then walks type
 * categories in ascending "order". For each one it registers its categories, gives each category a
 * new VehicleResearch and adds that category's criteria to it. initQuotationResearchManager then
 * does the same for quotation categories, and sizes each QuotationResearch with the highest step
 * stored among its criteria. The DAOs are only read here; the managers are the state this request
 * fills.
 */
package fr.evviro.lacentrale.service.request.db;

import com.j256.ormlite.stmt.PreparedQuery;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.converter.CategoryConverter;
import fr.evviro.common.db.converter.CriteriaConverter;
import fr.evviro.common.db.criteria.PersistableCategory;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableTypeCategory;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.converter.QuotationCategoryConverter;
import fr.evviro.lacentrale.db.converter.QuotationCriteriaConverter;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;

import java.util.List;

import javax.inject.Inject;

public class LoadManagersRequest extends TransactionalRequest<Void> {

    private CategoryDao mCategoryDao;
    private TypeCategoryDao mTypeCategoryDao;
    private CriteriaDao mCriteriaDao;

    private CategoryRegistryManager mCategoryRegistry;
    private VehicleResearchManager mVehicleResearchManager;

    private QuotationCategoryManager mQuotationCategoryManager;
    private QuotationResearchManager mQuotationResearchManager;
    private QuotationCategoryDao mQuotationCategoryDao;
    private QuotationCriteriaDao mQuotationCriteriaDao;

    @Inject
    public LoadManagersRequest(CategoryDao categoryDao,
                               TypeCategoryDao typeCategoryDao,
                               CriteriaDao criteriaDao,
                               CategoryRegistryManager categoryRegistryManager,
                               VehicleResearchManager vehicleResearchManager,
                               QuotationCategoryManager quotationCategoryManager,
                               QuotationResearchManager quotationResearchManager,
                               QuotationCategoryDao quotationCategoryDao,
                               QuotationCriteriaDao quotationCriteriaDao) {
        super();
        mCategoryDao = categoryDao;
        mTypeCategoryDao = typeCategoryDao;
        mCriteriaDao = criteriaDao;
        mCategoryRegistry = categoryRegistryManager;
        mVehicleResearchManager = vehicleResearchManager;
        mQuotationCategoryManager = quotationCategoryManager;
        mQuotationResearchManager = quotationResearchManager;
        mQuotationCategoryDao = quotationCategoryDao;
        mQuotationCriteriaDao = quotationCriteriaDao;
    }

    /**
     * Supplies the TransactionalRequest base with its database helper, taken from the static
     * DatabaseHelperProvider rather than injected.
     */
    @Override
    protected DatabaseHelper getDatabaseHelper() {
        return DatabaseHelperProvider.getDatabaseHelper();
    }

    @Override
    public Void execute() throws Exception {

        // Quotation : Init
        mQuotationCategoryManager.reset();
        // All four resets come before any query, so each run starts from the managers' reset state
        // instead of adding onto what a previous execute put in them.
        mQuotationResearchManager.reset();

        // Vehicles
        mCategoryRegistry.reset();
        mVehicleResearchManager.reset();

        // Loop over type categories
        for (PersistableTypeCategory persistableTypeCategory : mTypeCategoryDao.queryBuilder().orderBy("order", true).query()) {

            // Loop over categories
            for (PersistableCategory persistableCategory : mCategoryDao.queryBuilder().where().eq("type", persistableTypeCategory).query()) {

                // Category registry
                Category category = CategoryConverter.convertToCategory(persistableCategory);
                // Categories reach the registry in loop order: type categories by ascending
                // "order", then each type's categories in whatever order the unsorted query
                // returns them.
                mCategoryRegistry.addCategory(category);

                // newVehicleResearch receives the same Category object that was just registered.
                VehicleResearch vehicleResearch = mVehicleResearchManager.newVehicleResearch(category);
                // Criteria are matched on the "category" foreign column through a separately
                // prepared query. An empty result leaves the new research with no criteria.
                PreparedQuery<PersistableCriteria> preparedQuery = mCriteriaDao.queryBuilder().where().eq("category", persistableCategory).prepare();
                List<PersistableCriteria> criteriaList = mCriteriaDao.query(preparedQuery);

                for (PersistableCriteria persistableCriteria : criteriaList) {

                    vehicleResearch.addCriteria(CriteriaConverter.convertToCriteria(persistableCriteria), null);
                }
            }
        }

        // Quotation data
        initQuotationResearchManager();
        // Void has no instance, so null is the only possible return value.
        return null;
    }

    private void initQuotationResearchManager() throws Exception {
        for (PersistableQuotationCategory persistableQuotationCategory : mQuotationCategoryDao.queryBuilder().orderBy("order", true).query()) {

            List<PersistableQuotationCriteria> quotationCriteriaList = mQuotationCriteriaDao.queryBuilder().where().eq("category", persistableQuotationCategory).query();

            long categoryId = persistableQuotationCategory.getId();
            // Raw SQL built by appending the numeric id; for example, id 7 gives "... where
            // category = 7". queryRawValue returns a long, which is narrowed to int, so a category
            // whose criteria reach step 3 gets maxStep 3.
            int maxStep = (int) mQuotationCriteriaDao.queryRawValue("select max(step) from quotation_criteria where category = " + categoryId);

            QuotationCategory quotationCategory = QuotationCategoryConverter.convertToQuotationCategory(persistableQuotationCategory);

            // This has to run before the loop below, because each criteria is added through
            // getQuotationResearch, which looks the research up by this same QuotationCategory
            // object.
            mQuotationResearchManager.newQuotationResearch(quotationCategory, maxStep);

            mQuotationCategoryManager.addQuotationCategory(quotationCategory);

            for (PersistableQuotationCriteria persistableQuotationCriteria : quotationCriteriaList) {
                QuotationCriteria quotationCriteria = QuotationCriteriaConverter.convertToQuotationCriteria(persistableQuotationCriteria);
                mQuotationResearchManager.getQuotationResearch(quotationCategory).addQuotationCriteria(quotationCriteria, null);
            }
        }

    }

}

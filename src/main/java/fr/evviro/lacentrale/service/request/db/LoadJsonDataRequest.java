/*
 * Rebuilds the app's reference data from bundled JSON resources: it drops and recreates every
 * system table, then fills the search-engine tables and then the quotation tables. For search,
 * three type categories and five categories are stored. Each category's JSON definition yields
 * sections and criteria, matching default values are joined into one string, and answer lists are
 * read from each criteria's own resource unless its view type is in a skip list. For quotation,
 * two categories are stored, and each one's definition gives main and extra criteria, with answers
 * from a raw resource named after the criteria uid. The table reset must run first, since rows are
 * only added here and nothing else clears them.
 */
package fr.evviro.lacentrale.service.request.db;

import android.content.Context;

import com.fasterxml.jackson.core.type.TypeReference;
import com.j256.ormlite.table.TableUtils;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.criteria.CriteriaAnswerSection;
import fr.evviro.common.core.criteria.CriteriaSection;
import fr.evviro.common.core.criteria.CriteriaViewParams;
import fr.evviro.common.core.criteria.Type;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.core.json.CategoryDefinitionJson;
import fr.evviro.common.core.json.CriteriaAnswerItemJson;
import fr.evviro.common.core.json.CriteriaAnswerJson;
import fr.evviro.common.core.json.CriteriaViewParamsJson;
import fr.evviro.common.core.json.DefaultCriteriaJson;
import fr.evviro.common.core.json.MainCriteriaJson;
import fr.evviro.common.core.json.SectionedCriteriaJson;
import fr.evviro.common.core.json.parser.JsonParser;
import fr.evviro.common.db.converter.CategoryConverter;
import fr.evviro.common.db.converter.CriteriaAnswerConverter;
import fr.evviro.common.db.converter.CriteriaAnswerSectionConverter;
import fr.evviro.common.db.converter.CriteriaConverter;
import fr.evviro.common.db.converter.CriteriaSectionConverter;
import fr.evviro.common.db.converter.CriteriaViewParamsConverter;
import fr.evviro.common.db.converter.TypeCategoryConverter;
import fr.evviro.common.db.criteria.PersistableCategory;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;
import fr.evviro.common.db.criteria.PersistableCriteriaSection;
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;
import fr.evviro.common.db.criteria.PersistableTypeCategory;
import fr.evviro.common.db.dao.CategoryDao;
import fr.evviro.common.db.dao.CriteriaAnswerDao;
import fr.evviro.common.db.dao.CriteriaAnswerSectionDao;
import fr.evviro.common.db.dao.CriteriaDao;
import fr.evviro.common.db.dao.CriteriaSectionDao;
import fr.evviro.common.db.dao.CriteriaViewParamsDao;
import fr.evviro.common.db.dao.TypeCategoryDao;
import fr.evviro.common.service.request.db.TransactionalRequest;
import fr.evviro.common.utils.ResourceUtils;
import fr.evviro.lacentrale.core.json.QuotationCriteriaAnswerItemJson;
import fr.evviro.lacentrale.core.json.QuotationCriteriaAnswerJson;
import fr.evviro.lacentrale.core.json.QuotationCriteriaDefinitionJson;
import fr.evviro.lacentrale.core.json.QuotationCriteriaJson;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaAnswerDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class LoadJsonDataRequest extends TransactionalRequest<Void> {

	/**
	 * Used to resolve and open the JSON and raw resources that hold all the data loaded here.
	 */
	protected Context mContext;

	private CategoryDao mCategoryDao;
	private TypeCategoryDao mTypeCategoryDao;
	private CriteriaDao mCriteriaDao;
	private CriteriaAnswerDao mCriteriaAnswerDao;
	private CriteriaSectionDao mCriteriaSectionDao;
	private CriteriaViewParamsDao mCriteriaViewParamsDao;
	private CriteriaAnswerSectionDao mCriteriaAnswerSectionDao;

	private QuotationCriteriaDao mQuotationCriteriaDao;
	private QuotationCriteriaAnswerDao mQuotationCriteriaAnswerDao;
	private QuotationCategoryDao mQuotationCategoryDao;

	@Inject
	public LoadJsonDataRequest(Context context, CategoryDao categoryDao,
							   TypeCategoryDao typeCategoryDao, CriteriaDao criteriaDao,
							   CriteriaAnswerDao criteriaAnswerDao,
							   CriteriaSectionDao criteriaSectionDao,
							   CriteriaViewParamsDao criteriaViewParamsDao,
							   CriteriaAnswerSectionDao criteriaAnswerSectionDao,
							   QuotationCriteriaDao quotationCriteriaDao,
							   QuotationCriteriaAnswerDao quotationCriteriaAnswerDao,
							   QuotationCategoryDao quotationCategoryDao) {
		mContext = context;
		mCategoryDao = categoryDao;
		mTypeCategoryDao = typeCategoryDao;
		mCriteriaDao = criteriaDao;
		mCriteriaAnswerDao = criteriaAnswerDao;
		mCriteriaSectionDao = criteriaSectionDao;
		mCriteriaViewParamsDao = criteriaViewParamsDao;
		mCriteriaAnswerSectionDao = criteriaAnswerSectionDao;
		mQuotationCriteriaDao = quotationCriteriaDao;
		mQuotationCriteriaAnswerDao = quotationCriteriaAnswerDao;
		mQuotationCategoryDao = quotationCategoryDao;
	}

	@Override
	protected DatabaseHelper getDatabaseHelper() {
		return DatabaseHelperProvider.getDatabaseHelper();
	}

	@Override
	public Void execute() throws Exception {
		// dropTable with ignoreErrors set to true tolerates a missing table, so a first run on an
		// empty database works; each table is then recreated empty.
		for (Class<?> clazz : getDatabaseHelper().getSystemTables()) {
			TableUtils.dropTable(getDatabaseHelper().getConnectionSource(), clazz, true);
			TableUtils.createTable(getDatabaseHelper().getConnectionSource(), clazz);
		}

		// The two loads write through different DAOs and neither reads the other's rows.
		loadSearchEngineData();

		loadQuotationData();

		return null;
	}

	/**
	 * Stores the three type categories first so that each category can reference a saved type.
	 * Scooter and quad share the moto type, giving five categories in the order auto, moto,
	 * scooter, quad, loisir, which is the order loadSearchEngineData reads their definitions.
	 */
	private List<Category> createCategories() throws SQLException {
		List<Category> categories = new ArrayList<>();

		TypeCategory autoType = new TypeCategory();
		autoType.setType(Type.LC_AUTO);
		autoType.setOrder(Type.LC_AUTO.getPosition());
		autoType.setIcon(Type.LC_AUTO.getIcon());
		// The saved copy is assigned back because the categories below must reference the stored
		// type, not the unsaved object.
		autoType = persistTypeCategory(autoType);

		TypeCategory motoType = new TypeCategory();
		motoType.setType(Type.LC_MOTO);
		motoType.setOrder(Type.LC_MOTO.getPosition());
		motoType.setIcon(Type.LC_MOTO.getIcon());
		motoType = persistTypeCategory(motoType);

		TypeCategory loisirType = new TypeCategory();
		loisirType.setType(Type.LC_LOISIR);
		loisirType.setOrder(Type.LC_LOISIR.getPosition());
		loisirType.setIcon(Type.LC_LOISIR.getIcon());
		loisirType = persistTypeCategory(loisirType);

		Category autoCategory = new Category();
		autoCategory.setType(autoType);
		autoCategory.setLabel(Type.LC_AUTO.getLabel());
		autoCategory.setValue(Type.LC_AUTO.getValue());
		categories.add(persistCategory(autoCategory));

		Category motoCategory = new Category();
		motoCategory.setType(motoType);
		motoCategory.setLabel(Type.LC_MOTO.getLabel());
		motoCategory.setValue(Type.LC_MOTO.getValue());
		categories.add(persistCategory(motoCategory));

		Category scooterCategory = new Category();
		scooterCategory.setType(motoType);
		scooterCategory.setLabel(Type.LC_SCOOTER.getLabel());
		scooterCategory.setValue(Type.LC_SCOOTER.getValue());
		categories.add(persistCategory(scooterCategory));

		Category quadCategory = new Category();
		quadCategory.setType(motoType);
		quadCategory.setLabel(Type.LC_QUAD.getLabel());
		quadCategory.setValue(Type.LC_QUAD.getValue());
		categories.add(persistCategory(quadCategory));

		Category loisirCategory = new Category();
		loisirCategory.setType(loisirType);
		loisirCategory.setLabel(Type.LC_LOISIR.getLabel());
		loisirCategory.setValue(Type.LC_LOISIR.getValue());
		categories.add(persistCategory(loisirCategory));

		return categories;
	}

	/**
	 * Each category's definition is read from the resource named "quotation_" followed by the
	 * category value. Main criteria are created before the extra ones, all tied to the same
	 * category.
	 */
	private void loadQuotationData() throws SQLException, IOException {
		List<PersistableQuotationCategory> categories = createQuotationCategories();

		for (PersistableQuotationCategory category : categories) {
			QuotationCriteriaDefinitionJson definition = JsonParser.parseJson(mContext, "quotation_" + category.getValue(), QuotationCriteriaDefinitionJson.class);
			List<QuotationCriteriaJson> criterias = new LinkedList<>();
			criterias.addAll(definition.getMain());
			criterias.addAll(definition.getMore());
			for (QuotationCriteriaJson criteria : criterias) {
				PersistableQuotationCriteria dbCriteria = new PersistableQuotationCriteria();
				dbCriteria.setCategory(category);
				dbCriteria.setLabel(criteria.getLabel());
				dbCriteria.setRequired(criteria.isRequired());
				dbCriteria.setValue(criteria.getType());
				dbCriteria.setViewType(criteria.getViewType());
				dbCriteria.setStep(criteria.getStep());
				dbCriteria.setDefault(criteria.isDefault());
				// Created before its answers, since each answer row below references this
				// criteria.
				mQuotationCriteriaDao.create(dbCriteria);

				String answerJsonResName = criteria.getUid();
				// Looks up a raw resource named after the criteria uid; a result of zero or less
				// means no such resource, and the criteria is kept with no answers.
				int answerJsonRes = ResourceUtils.getResourceIdentifierByName(mContext, ResourceUtils.ResourceType.RAW, answerJsonResName);
				if (answerJsonRes <= 0) {
					continue;
				}

				List<QuotationCriteriaAnswerJson> answerJsons = JsonParser.parseJson(mContext.getResources().openRawResource(answerJsonRes), new TypeReference<List<QuotationCriteriaAnswerJson>>() {
				});
				// Only the first answer block whose categories list contains this category value
				// is stored; the break skips any later matching block.
				for (QuotationCriteriaAnswerJson answerJson : answerJsons) {
					if (answerJson.getCategories().contains(category.getValue())) {
						for (QuotationCriteriaAnswerItemJson answerItem : answerJson.getItems()) {
							PersistableQuotationCriteriaAnswer dbAnswer = new PersistableQuotationCriteriaAnswer();
							dbAnswer.setCriteria(dbCriteria);
							dbAnswer.setLabel(answerItem.getLabel());
							dbAnswer.setValue(answerItem.getValue());
							mQuotationCriteriaAnswerDao.create(dbAnswer);
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Creates auto, then moto, inserting each before returning them in that order, so callers
	 * receive stored rows that criteria can reference.
	 */
	private List<PersistableQuotationCategory> createQuotationCategories() throws SQLException, IOException {

        List<PersistableQuotationCategory> quotationCategories = new LinkedList<>();
        PersistableQuotationCategory auto = new PersistableQuotationCategory(Type.LC_AUTO.getLabel(), Type.LC_AUTO.getValue(), 0);
        auto.setIcon(Type.LC_AUTO.getIcon());
        mQuotationCategoryDao.create(auto);

        PersistableQuotationCategory moto = new PersistableQuotationCategory(Type.LC_MOTO.getLabel(), Type.LC_MOTO.getValue(), 1);
        moto.setIcon(Type.LC_MOTO.getIcon());
        mQuotationCategoryDao.create(moto);
        quotationCategories.add(auto);
        quotationCategories.add(moto);


		return quotationCategories;
	}

	/**
	 * For each category, the definition resource is named by the category value alone. Criteria
	 * come from the main sections, each takes its default value from the matching defaults entry,
	 * and then its answers are loaded unless its view type is skipped.
	 */
	private void loadSearchEngineData() throws SQLException, IOException {
		for (Category category : createCategories()) {
			CategoryDefinitionJson definition = JsonParser.parseJson(mContext, category.getValue(), CategoryDefinitionJson.class);
			ArrayList<DefaultCriteriaJson> defaultCriteriaJsons = new ArrayList<>(definition.getDefaults());
			for (Criteria jsonCriterias : createSectionedCriteria(new ArrayList<SectionedCriteriaJson>(definition.getMain()), category)) {
				for (DefaultCriteriaJson defaultCriteriaJson : defaultCriteriaJsons) {
					// A criteria with a null value never matches. If several defaults share its
					// type, each overwrites the default value, so the last one wins.
					if (jsonCriterias.getValue() != null && jsonCriterias.getValue().equals(defaultCriteriaJson.getType())) {
						// Default values are stored as a comma-separated string
						ArrayList<String> jsonDefaultValues = defaultCriteriaJson.getValue();
						StringBuilder dbCriteriaDefaultValue = new StringBuilder();
						for (String jsonDefaultValue : jsonDefaultValues) {
							dbCriteriaDefaultValue.append(jsonDefaultValue).append(",");
						}
						// Strips the trailing comma: values a and b build "a,b," and end as "a,b".
						// An empty list adds no comma, index is -1, and an empty string is stored.
						int index = dbCriteriaDefaultValue.lastIndexOf(",");
						if (index != -1) {
							dbCriteriaDefaultValue.deleteCharAt(index);
						}
						jsonCriterias.setDefaultValue(dbCriteriaDefaultValue.toString());
					}
				}
				// The criteria was already saved in createCriterias; this second createOrUpdate
				// writes the default value into that row, relying on the id kept from the first
				// save. It runs even when no default matched.
				persistCriteria(jsonCriterias);

				// For these view types no answer resource is read, and the criteria ends up with
				// no stored answers.
				if (jsonCriterias.getViewType().equals(Criteria.ViewType.brandModelSearch)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.brandSearch)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.modelSearch)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.generationSearch)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.priceSelection)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.districtPicker)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.numericInput)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.minMax)
						|| jsonCriterias.getViewType().equals(Criteria.ViewType.optionSearch)) {

					continue;
				}

				// The answer resource is named by the criteria uid, which createCriterias stored
				// as resName.
				List<CriteriaAnswerJson> answerJsons = JsonParser.parseJson(
						mContext, jsonCriterias.getResName(), new TypeReference<List<CriteriaAnswerJson>>() {
						});

				// Unlike the quotation load, every block listing this category is stored, not just
				// the first, and the answers get no answer section.
				for (CriteriaAnswerJson answerJson : answerJsons) {
					if (answerJson.getCategories().contains(jsonCriterias.getCategory().getValue())) {
						createCriteriaAnswers(answerJson.getItems(), jsonCriterias, null);
					}
				}
			}
		}
	}

	/**
	 * A null view params object yields a null result, so the criteria is saved without view
	 * params; otherwise the row is inserted and a converted copy is returned.
	 */
	private CriteriaViewParams createCriteriaViewParams(CriteriaViewParamsJson jsonViewParams) throws SQLException {
		if (jsonViewParams == null) {
			return null;
		}

		PersistableCriteriaViewParams viewParams = new PersistableCriteriaViewParams();
		viewParams.setMin(jsonViewParams.getMin());
		viewParams.setMax(jsonViewParams.getMax());
		viewParams.setStep(jsonViewParams.getStep());
		viewParams.setSeparator(jsonViewParams.getSeparator());
		viewParams.setUnit(jsonViewParams.getUnit());
		viewParams.setUnitShort(jsonViewParams.getUnitShort());
		viewParams.setGroupingSize(jsonViewParams.getGroupingSize());
		viewParams.setOrder(jsonViewParams.getOrder());

		mCriteriaViewParamsDao.create(viewParams);
		return CriteriaViewParamsConverter.convertToCriteriaViewParams(viewParams);
	}

	/**
	 * Each answer is saved separately, and the converted saved copies are returned in the same
	 * order as the JSON items.
	 */
	private List<CriteriaAnswer> createCriteriaAnswers(List<CriteriaAnswerItemJson> jsonAnswers,
													   Criteria criteria, CriteriaAnswerSection section) throws SQLException {
		List<CriteriaAnswer> persistantCriteriaAnswers = new ArrayList<>();
		for (CriteriaAnswerItemJson jsonAnswer : jsonAnswers) {
			CriteriaAnswer criteriaAnswer = new CriteriaAnswer();
			criteriaAnswer.setCriteria(criteria);
			criteriaAnswer.setSection(section);
			criteriaAnswer.setLabel(jsonAnswer.getLabel());
			criteriaAnswer.setValue(jsonAnswer.getValue());
			criteriaAnswer.setIcon(jsonAnswer.getIcon());

			persistantCriteriaAnswers.add(persistCriteriaAnswer(criteriaAnswer));
		}
		return persistantCriteriaAnswers;
	}

	/**
	 * Each JSON section becomes one saved section whose items become criteria that point at it;
	 * the flat result keeps section order, then item order.
	 */
	private List<Criteria> createSectionedCriteria(List<SectionedCriteriaJson> secendedCriteriaJson, Category category) throws SQLException {
		List<Criteria> criterias = new ArrayList<>();
		for (SectionedCriteriaJson sectionedJsonCriteria : secendedCriteriaJson) {

			CriteriaSection criteriaSection = new CriteriaSection();
			criteriaSection.setLabel(sectionedJsonCriteria.getSectionLabel());
			criteriaSection = persistCriteriaSection(criteriaSection);
			criterias.addAll(createCriterias(sectionedJsonCriteria.getItems(), category, criteriaSection));
		}
		return criterias;
	}

	private List<Criteria> createCriterias(List<MainCriteriaJson> criteriaJsons, Category category, CriteriaSection criteriaSection) throws SQLException {
		List<Criteria> queryCriterias = new LinkedList<>();
		for (MainCriteriaJson criteriaJson : criteriaJsons) {
			Criteria criteria = new Criteria();
			criteria.setLabel(criteriaJson.getLabel());
			criteria.setValue(criteriaJson.getType());
			criteria.setCategory(category);
			criteria.setSection(criteriaSection);
			criteria.setResName(criteriaJson.getUid());
			// valueOf throws IllegalArgumentException when the JSON view type names no enum
			// constant, which aborts the whole load.
			criteria.setViewType(Criteria.ViewType.valueOf(criteriaJson.getViewType()));
			criteria.setViewParams(createCriteriaViewParams(criteriaJson.getViewParams()));
			criteria.setAggregationParam(criteriaJson.getAggregationParam());

			// The saved copy replaces the local one so that later steps, such as the default-value
			// update, see its id.
			criteria = persistCriteria(criteria);
			queryCriterias.add(criteria);
		}
		return queryCriterias;
	}

	/**
	 * ORMLite createOrUpdate inserts when the id is not stored yet and updates otherwise;
	 * converting back gives the caller the state that was saved. The other persist helpers below
	 * follow the same pattern.
	 */
	private Criteria persistCriteria(Criteria criteria) throws SQLException {
		PersistableCriteria persistableCriteria = CriteriaConverter.convertToPersistableCriteria(criteria);
		mCriteriaDao.createOrUpdate(persistableCriteria);
		return CriteriaConverter.convertToCriteria(persistableCriteria);
	}

	private CriteriaAnswer persistCriteriaAnswer(CriteriaAnswer criteriaAnswer) throws SQLException {
		PersistableCriteriaAnswer persistableCriteriaAnswer = CriteriaAnswerConverter.convertToPersistableCriteriaAnswer(criteriaAnswer);
		mCriteriaAnswerDao.createOrUpdate(persistableCriteriaAnswer);
		return CriteriaAnswerConverter.convertToCriteriaAnswer(persistableCriteriaAnswer);
	}

	private CriteriaSection persistCriteriaSection(CriteriaSection criteriaSection) throws SQLException {
		PersistableCriteriaSection persistentSection = CriteriaSectionConverter.convertToPersistableCriteriaSection(criteriaSection);
		mCriteriaSectionDao.createOrUpdate(persistentSection);
		return CriteriaSectionConverter.convertToCriteriaSection(persistentSection);
	}

	protected Category persistCategory(Category category) throws SQLException {
		PersistableCategory persistableCategory = CategoryConverter.convertToPersistableCategory(category);
		mCategoryDao.createOrUpdate(persistableCategory);
		return CategoryConverter.convertToCategory(persistableCategory);
	}

	protected TypeCategory persistTypeCategory(TypeCategory typeCategory) throws SQLException {
		PersistableTypeCategory persistableTypeCategory = TypeCategoryConverter.convertToPersistableTypeCategory(typeCategory);
		mTypeCategoryDao.createOrUpdate(persistableTypeCategory);
		return TypeCategoryConverter.convertToTypeCategory(persistableTypeCategory);
	}

	private CriteriaAnswerSection persistCriteriaAnswerSection(CriteriaAnswerSection criteriaAnswerSection) throws SQLException {
		PersistableCriteriaAnswerSection persistableCriteriaAnswerSection = CriteriaAnswerSectionConverter.convertToPersistableCriteriaAnswerSection(criteriaAnswerSection);
		mCriteriaAnswerSectionDao.createOrUpdate(persistableCriteriaAnswerSection);
		return CriteriaAnswerSectionConverter.convertToCriteriaAnswerSection(persistableCriteriaAnswerSection);
	}

}

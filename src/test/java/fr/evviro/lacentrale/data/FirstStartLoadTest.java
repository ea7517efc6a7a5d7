/*
 * Runs the app's first-start data load under Robolectric against the raw JSON definition files,
 * then checks that the managers built from the resulting tables match those files. The json load
 * request writes the tables through DAOs from the shared DatabaseHelper. The managers request then
 * reads those same tables into four managers that the test creates empty. Apart from the fixed
 * type and category orders and the count of quotation categories, every expected value is
 * recomputed from the raw resources by the small parsing helpers. The checks therefore follow the
 * files rather than hard-coded lists.
 */
package fr.evviro.lacentrale.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.db.criteria.PersistableCategory;
import fr.evviro.common.db.criteria.PersistableCriteria;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswer;
import fr.evviro.common.db.criteria.PersistableCriteriaAnswerSection;
import fr.evviro.common.db.criteria.PersistableCriteriaSection;
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams;
import fr.evviro.common.db.criteria.PersistableTypeCategory;
import fr.evviro.common.utils.ResourceUtils;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.db.DatabaseHelperProvider;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCategory;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteria;
import fr.evviro.lacentrale.db.quotation.PersistableQuotationCriteriaAnswer;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.db.LoadJsonDataRequest;
import fr.evviro.lacentrale.service.request.db.LoadManagersRequest;

import static org.junit.Assert.assertEquals;

/** The first-start load of the definition files, then the managers built from the tables. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartLoadTest {

    @Test
    public void theLoadYieldsTheCategoriesCriteriaAnswersAndQuotationCriteriaOfTheRawFiles() throws Exception {
        // The application context, used both to resolve and read the raw resources and by the
        // requests themselves.
        Context context = RuntimeEnvironment.getApplication();
        // The four managers start empty, and only the managers load fills them, so every assertion
        // below sees just what was read back from the tables.
        CategoryRegistryManager registry = new CategoryRegistryManager();
        VehicleResearchManager researches = new VehicleResearchManager();
        QuotationCategoryManager quotationCategories = new QuotationCategoryManager();
        QuotationResearchManager quotations = new QuotationResearchManager();

        // As the first start runs them: the json load, then the managers.
        Observables.loadDataFromDatabase(jsonLoad(context)).toBlocking().single();
        // The managers are built from the tables, so this must run after the json load's single
        // emission; each toBlocking().single() waits for one result and fails if the request emits
        // none or more than one.
        Observables.loadDataFromDatabase(managersLoad(registry, researches, quotationCategories, quotations)).toBlocking().single();

        // Types and categories are collected in registry order, so the two assertions below check
        // order as well as content.
        List<String> types = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        for (TypeCategory type : registry.getAllTypeCategories()) {
            types.add(type.getValue());
            for (Category category : registry.getCategories(type)) {
                categories.add(category.getValue());
            }
        }
        // Three types and five categories in all. The categories list is the concatenation of each
        // type's categories taken type by type, so any change of grouping or order fails it.
        assertEquals(List.of("auto", "moto", "loisir"), types);
        assertEquals(List.of("auto", "moto", "scooter", "quad", "loisir"), categories);

        // Each category that has a research is compared with the raw file named after the
        // category's value.
        for (Category category : researches.getVehicleResearchRegistry().keySet()) {
            VehicleResearch research = researches.getVehicleResearch(category);
            List<String> labels = new ArrayList<>();
            for (Criteria criteria : research.getCriteriasAsList()) {
                labels.add(criteria.getLabel());
                // The criteria's resName names the raw file that holds its answer blocks. It is
                // only read for the two list view types below.
                int answersFile = ResourceUtils.getResourceIdentifierByName(context, ResourceUtils.ResourceType.RAW, criteria.getResName());
                // Only checkList and simpleList criteria are checked for answers. Criteria with
                // other view types are checked by label only.
                if (criteria.getViewType() == Criteria.ViewType.checkList || criteria.getViewType() == Criteria.ViewType.simpleList) {
                    List<String> answers = new ArrayList<>();
                    // The answers as stored in the database for this criteria, in the order the
                    // request returns them.
                    for (CriteriaAnswer answer : new DatabaseCriteriaAnswerRequest(context, criteria).execute()) {
                        answers.add(answer.getLabel());
                    }
                    // The message names both the category and the criteria, so a failure points at
                    // the one whose answers differ. The expected list holds the labels of every
                    // block of the answers file that lists this category, in file order.
                    assertEquals(category.getValue() + " " + criteria.getLabel(), answerLabels(context, answersFile, category.getValue()), answers);
                }
            }
            // The expected labels are every item label of every section under "main", flattened in
            // order. For example, two sections of 3 and 2 items give 5 labels in that order.
            assertEquals(category.getValue(), criteriaLabels(readRaw(context, category.getValue()).getJSONArray("main"), "items"), labels);
        }

        // Exactly two quotation categories are expected, whatever the raw files contain.
        assertEquals(2, quotationCategories.getAllQuotationCategories().size());
        for (QuotationCategory category : quotationCategories.getAllQuotationCategories()) {
            QuotationResearch research = quotations.getQuotationResearch(category);
            // Each quotation category has its own definition file, named "quotation_" followed by
            // the category's value.
            JSONObject definition = readRaw(context, "quotation_" + category.getValue());
            List<String> expected = new ArrayList<>();
            int maxStep = 0;
            // The "main" items come before the "more" items, so the criteria are expected in that
            // order. maxStep is the largest "step" over both parts; for example, steps 1 and 2 in
            // main and 3 in more give 3.
            for (String part : new String[]{"main", "more"}) {
                JSONArray items = definition.getJSONArray(part);
                for (int i = 0; i < items.length(); i++) {
                    expected.add(items.getJSONObject(i).getString("label"));
                    maxStep = Math.max(maxStep, items.getJSONObject(i).getInt("step"));
                }
            }
            List<String> labels = new ArrayList<>();
            for (QuotationCriteria criteria : research.getQuotationCriteriasAsList()) {
                labels.add(criteria.getLabel());
            }
            assertEquals(category.getValue(), expected, labels);
            assertEquals(maxStep, research.getMaxStep());
        }
    }

    /** The json load as the app's graph builds it, on the given context. */
    static LoadJsonDataRequest jsonLoad(Context context) throws Exception {
        // The DAOs come from the same shared helper that managersLoad uses, so both requests work
        // on the same tables.
        DatabaseHelper db = DatabaseHelperProvider.getDatabaseHelper();
        return new LoadJsonDataRequest(context, db.getDao(PersistableCategory.class), db.getDao(PersistableTypeCategory.class),
                db.getDao(PersistableCriteria.class), db.getDao(PersistableCriteriaAnswer.class),
                db.getDao(PersistableCriteriaSection.class), db.getDao(PersistableCriteriaViewParams.class),
                db.getDao(PersistableCriteriaAnswerSection.class), db.getDao(PersistableQuotationCriteria.class),
                db.getDao(PersistableQuotationCriteriaAnswer.class), db.getDao(PersistableQuotationCategory.class));
    }

    /**
     * Builds the managers request over the shared helper's DAOs. The four managers passed in are
     * the ones it fills and the test later reads.
     */
    static LoadManagersRequest managersLoad(CategoryRegistryManager registry, VehicleResearchManager researches,
                                            QuotationCategoryManager quotationCategories, QuotationResearchManager quotations) throws Exception {
        DatabaseHelper db = DatabaseHelperProvider.getDatabaseHelper();
        return new LoadManagersRequest(db.getDao(PersistableCategory.class), db.getDao(PersistableTypeCategory.class),
                db.getDao(PersistableCriteria.class), registry, researches, quotationCategories, quotations,
                db.getDao(PersistableQuotationCategory.class), db.getDao(PersistableQuotationCriteria.class));
    }

    /**
     * Flattens the label of each item under itemsKey, section by section. An empty sections array
     * gives an empty list, and a missing key or label throws a JSONException.
     */
    private static List<String> criteriaLabels(JSONArray sections, String itemsKey) throws Exception {
        List<String> labels = new ArrayList<>();
        for (int s = 0; s < sections.length(); s++) {
            JSONArray items = sections.getJSONObject(s).getJSONArray(itemsKey);
            for (int i = 0; i < items.length(); i++) {
                labels.add(items.getJSONObject(i).getString("label"));
            }
        }
        return labels;
    }

    /** The labels of every answer block of the file that lists the category. */
    private static List<String> answerLabels(Context context, int file, String category) throws Exception {
        // The top level of an answers file is an array of blocks, each with a "categories" array
        // and an "items" array.
        JSONArray blocks = new JSONArray(read(context, file));
        List<String> labels = new ArrayList<>();
        for (int b = 0; b < blocks.length(); b++) {
            // Membership is tested by searching the serialized categories array for the quoted
            // name. So "moto" matches only the whole string "moto", not a longer name such as
            // "motocross".
            if (blocks.getJSONObject(b).getJSONArray("categories").toString().contains("\"" + category + "\"")) {
                JSONArray items = blocks.getJSONObject(b).getJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    labels.add(items.getJSONObject(i).getString("label"));
                }
            }
        }
        return labels;
    }

    /**
     * Resolves a raw resource by its name, then parses the whole file as one JSON object.
     */
    private static JSONObject readRaw(Context context, String name) throws Exception {
        return new JSONObject(read(context, ResourceUtils.getResourceIdentifierByName(context, ResourceUtils.ResourceType.RAW, name)));
    }

    /**
     * Reads the whole raw resource as UTF-8 text. try-with-resources closes the stream even when
     * reading throws.
     */
    private static String read(Context context, int id) throws Exception {
        try (InputStream in = context.getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

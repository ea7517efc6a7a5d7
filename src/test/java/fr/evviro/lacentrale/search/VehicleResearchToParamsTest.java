/*
 * Builds a small research in code, answers some of its criteria, and checks the map that
 * buildParams makes from it. Makes, models and generations merge into one key. Two-part criteria
 * split or rename into their own keys, and some values are converted. Unanswered criteria that
 * have a default send that default.
 */
package fr.evviro.lacentrale.search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.Criteria.ViewType;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableHashSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.service.request.network.VehicleResearchToParams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The search parameters the research's answers become (sent for the count, the listing and alerts). */
@RunWith(RobolectricTestRunner.class)
public class VehicleResearchToParamsTest {

    @Test
    public void answersBecomeParametersWithTheMostPreciseMakeAndDefaultsForTheUnanswered() {
        VehicleResearch research = new VehicleResearch(category("auto"));
        Criteria makes = add(research, 1, "makes", ViewType.brandSearch, null);
        Criteria models = add(research, 2, "models", ViewType.modelSearch, null);
        Criteria generation = add(research, 3, "generation", ViewType.generationSearch, null);
        Criteria price = add(research, 4, "priceMin__priceMax", ViewType.priceSelection, null);
        add(research, 5, "categories", ViewType.checkList, "CITADINE,BREAK");
        research.addAnswerToCriteria(makes, answer("RENAULT"));
        research.addAnswerToCriteria(makes, answer("PEUGEOT"));
        research.addAnswerToCriteria(models, answer("RENAULT:CLIO"));
        research.addAnswerToCriteria(generation, answer("RENAULT:CLIO:CLIO IV"));
        research.addAnswerToCriteria(price, answer("1000__5000"));

        // Null means no criterion is being answered, so every answered criterion counts.
        Map<String, String> params = VehicleResearchToParams.INSTANCE.buildParams(research, null);

        // RENAULT has a model and a generation, so only its deepest path, RENAULT:CLIO:CLIO IV, is
        // kept; PEUGEOT has no model and stays as a bare make, joined after it with ';'.
        assertEquals("RENAULT:CLIO:CLIO IV;PEUGEOT", params.get("makesModelsCommercialNames"));
        // The criterion value names two keys joined by '__', and the answer 1000__5000 is split
        // the same way, giving priceMin 1000 and priceMax 5000.
        assertEquals("1000", params.get("priceMin"));
        assertEquals("5000", params.get("priceMax"));
        // Categories is never answered, so its default value is sent.
        assertEquals("CITADINE,BREAK", params.get("categories"));
        // Makes, models and generation add no keys of their own beside the merged one, which
        // leaves four keys.
        assertEquals(4, params.size());
        // The criterion being answered is left out (its answer screen counts without it).
        assertFalse(VehicleResearchToParams.INSTANCE.buildParams(research, price).containsKey("priceMin"));
    }

    @Test
    public void someKeysAreRenamedOrConverted() {
        VehicleResearch research = new VehicleResearch(category("scooter"));
        research.addAnswerToCriteria(add(research, 1, "zipCode__zipCodeDistance", ViewType.districtPicker, null), answer("69"));
        research.addAnswerToCriteria(add(research, 2, "lengthMax", ViewType.simpleList, null), answer("4.5"));
        add(research, 3, "categories", ViewType.checkList, "CITADINE");

        Map<String, String> params = VehicleResearchToParams.INSTANCE.buildParams(research, null);

        // The district picker's answer goes out under visitPlaces rather than under either part of
        // its criterion value.
        assertEquals("69", params.get("visitPlaces"));
        // The answer 4.5 is expected as 4500, which is 1000 times the value, written without
        // decimals.
        assertEquals("4500", params.get("lengthMax"));
        // In the scooter category, categories is expected as SCOOTER rather than the criterion's
        // default CITADINE.
        assertEquals("SCOOTER", params.get("categories"));
        assertEquals(3, params.size());
    }

    private static Category category(String value) {
        Category category = new Category();
        category.setValue(value);
        return category;
    }

    /**
     * Each criterion is attached to the research's category and registered with an empty answer
     * set before any answer is added.
     */
    private static Criteria add(VehicleResearch research, long id, String value, ViewType viewType, String defaultValue) {
        Criteria criteria = new Criteria();
        criteria.setId(id);
        criteria.setValue(value);
        criteria.setViewType(viewType);
        criteria.setDefaultValue(defaultValue);
        criteria.setCategory(research.getCategory());
        research.addCriteria(criteria, new ParcelableHashSet<>());
        return criteria;
    }

    /**
     * The label and the value get the same string.
     */
    private static CriteriaAnswer answer(String value) {
        CriteriaAnswer answer = new CriteriaAnswer();
        answer.setLabel(value);
        answer.setValue(value);
        return answer;
    }
}

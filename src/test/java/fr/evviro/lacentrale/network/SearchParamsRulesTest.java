/*
 * Checks, without the network, the parameter map that a VehicleResearch produces: buildParams of
 * VehicleResearchToParams for criteria answers, and getFinalBuildParameters of AnnounceIdsRequest
 * for paging, sort and extra parameters. Each test starts from a new "auto" research made in
 * setUp, which one test swaps for a scooter research. Criteria are added through the answer
 * helper, which gives each answer the same value and label, so the value checked is the one the
 * map receives.
 */
package fr.evviro.lacentrale.network;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortKey;
import fr.evviro.common.service.request.network.VehicleResearchToParams;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The search parameters a VehicleResearch gives (VehicleResearchToParams, CAnnounceIdsRequest, AnnounceIdsRequest). */
@RunWith(RobolectricTestRunner.class)
public class SearchParamsRulesTest {

    private VehicleResearch research;
    /**
     * JUnit makes a new instance for each test method, so ids start again from 1 in every test.
     */
    private long ids;

    @Before
    public void setUp() {
        Category auto = new Category();
        auto.setValue("auto");
        research = new VehicleResearch(auto);
    }

    /**
     * Registers a criterion with this key and view type and ticks one answer per value. With no
     * values the criterion is left unanswered, which the default-value test relies on.
     */
    private Criteria answer(String key, Criteria.ViewType type, String... values) {
        Criteria criteria = new Criteria();
        // Pre-increment gives ids 1, 2, 3 and so on, so no two criteria in one research share an
        // id.
        criteria.setId(++ids);
        criteria.setValue(key);
        criteria.setViewType(type);
        research.addCriteria(criteria, null);
        for (String value : values) {
            CriteriaAnswer answer = new CriteriaAnswer();
            answer.setValue(value);
            answer.setLabel(value);
            research.addAnswerToCriteria(criteria, answer);
        }
        return criteria;
    }

    @Test
    public void makesModelsAndGenerationsSendOnlyTheMostPreciseChoice() {
        answer("makes", Criteria.ViewType.brandSearch, "PEUGEOT", "RENAULT", "AUDI");
        answer("models", Criteria.ViewType.modelSearch, "PEUGEOT:308");
        answer("generation", Criteria.ViewType.generationSearch, "RENAULT:CLIO:CLIO V");

        // A null edited criterion means no answer is held back for being edited.
        Map<String, String> params = VehicleResearchToParams.INSTANCE.buildParams(research, null);

        // Each brand that is also answered more precisely is narrowed: PEUGEOT becomes
        // PEUGEOT:308, RENAULT becomes RENAULT:CLIO:CLIO V, and AUDI stays as it is. The joined
        // value lists the generation, then the model, then the make, separated by ';'.
        assertEquals("RENAULT:CLIO:CLIO V;PEUGEOT:308;AUDI", params.get("makesModelsCommercialNames"));
        assertFalse(params.containsKey("makes"));
    }

    @Test
    public void compositeKeysAreSplitAndEmptyBoundsLeftOut() {
        // "__" splits the key and the value in step: "__20000" gives an empty priceMin, which is
        // left out, and a priceMax of 20000.
        answer("priceMin__priceMax", Criteria.ViewType.priceSelection, "__20000");
        answer("yearMin__yearMax", Criteria.ViewType.minMax, "2018__2021");
        answer("zipCode__zipCodeDistance", Criteria.ViewType.districtPicker, "69003__50");
        answer("energies", Criteria.ViewType.checkList, "DIESEL", "ESSENCE");

        Map<String, String> params = VehicleResearchToParams.INSTANCE.buildParams(research, null);

        assertEquals("20000", params.get("priceMax"));
        assertFalse(params.containsKey("priceMin"));
        assertEquals("2018", params.get("yearMin"));
        assertEquals("2021", params.get("yearMax"));
        assertEquals("69003", params.get("zipCode"));
        assertEquals("50", params.get("zipCodeDistance"));
        // Only the count is checked, so the order of the comma-joined energies is not fixed by
        // this test.
        assertEquals(2, params.get("energies").split(",").length);
    }

    @Test
    public void valuesTheServerReadsOtherwiseAreRewritten() {
        // With options 2 and 5, positions 2 and 5 of the six-character string are '1', counting
        // from 1: 010010.
        answer("opt", Criteria.ViewType.optionSearch, "2", "5");
        answer("lengthMax", Criteria.ViewType.numericInput, "4.5");
        // A comma-separated district value goes out under visitPlaces.
        answer("zipCode__zipCodeDistance", Criteria.ViewType.districtPicker, "75,92");
        answer("priceData", Criteria.ViewType.checkList, "GOOD_DEAL");
        // Added with no answers, so its default value has to fill the parameter.
        Criteria withDefault = answer("customerType", Criteria.ViewType.simpleList);
        withDefault.setDefaultValue("PRO");
        Criteria edited = answer("externalColors", Criteria.ViewType.checkList, "NOIR");

        // externalColors is passed as the criterion being edited, which keeps its answer out of
        // the map.
        Map<String, String> params = VehicleResearchToParams.INSTANCE.buildParams(research, edited);

        assertEquals("010010", params.get("opt"));             // option n is flag n
        assertEquals("4500", params.get("lengthMax"));          // metres to millimetres
        assertEquals("75,92", params.get("visitPlaces"));       // a list of departments
        assertEquals("GOOD_DEAL", params.get("goodDealBadges"));
        assertEquals("PRO", params.get("customerType"));        // no answer: the default
        assertFalse(params.containsKey("externalColors"));      // the criterion being edited
    }

    @Test
    public void scooterAndQuadResearchesAlwaysSendTheirOwnCategory() {
        Category scooter = new Category();
        scooter.setValue("scooter");
        research = new VehicleResearch(scooter);
        // The answer ROADSTER is overridden: a scooter research sends its own category, SCOOTER.
        answer("categories", Criteria.ViewType.checkList, "ROADSTER");

        assertEquals("SCOOTER", VehicleResearchToParams.INSTANCE.buildParams(research, null).get("categories"));
    }

    @Test
    public void theRequestPagesBy20SortsAndLetsExtraParametersWin() {
        answer("priceMin__priceMax", Criteria.ViewType.priceSelection, "1000__5000");
        research.setSortConfiguration(new SortConfiguration(new SortKey("price", R.string.announce_price), SortConfiguration.ORDER_DESC));
        AnnounceIdsRequest request = new AnnounceIdsRequest(RuntimeEnvironment.getApplication(), research, "t");
        // version is marked for full escaping before its value is added, which percent-encodes the
        // space and the slash to %20 and %2F.
        request.addExtraParameterKeyFullEscape("version");
        request.addExtraParameter("version", "1.2 PURETECH/100");
        // Overrides the priceMax of 5000 that the criterion gave; the map ends up holding 9000.
        request.addExtraParameter("priceMax", "9000");

        Map<String, String> params = request.getFinalBuildParameters();

        // The page size comes out as 20 although setPageSize is never called.
        assertEquals("20", params.get("pageSize"));
        assertEquals("price", params.get("sort"));
        assertEquals("desc", params.get("order"));
        assertEquals("9000", params.get("priceMax"));
        assertEquals("1.2%20PURETECH%2F100", params.get("version"));
    }

    @Test
    public void aProximitySortWithoutThePlaceSendsNoSort() {
        research.setSortConfiguration(new SortConfiguration(new SortKey("proximity", R.string.sort_distance), SortConfiguration.ORDER_ASC));
        AnnounceIdsRequest request = new AnnounceIdsRequest(RuntimeEnvironment.getApplication(), research, "t");

        // With no clientGeopoints, a proximity sort puts no sort key in the map.
        assertNull(request.getFinalBuildParameters().get("sort"));
        request.addExtraParameter("clientGeopoints", "45.76,4.83");
        // Once the place is given, the order asc is sent; the sort key itself is not checked here.
        assertEquals("asc", request.getFinalBuildParameters().get("order"));
    }
}

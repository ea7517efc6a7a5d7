/*
 * Tests the announce-search answer screen, opened for a single criterion by
 * SearchSteps.openAnswers, against the VehicleResearch objects the app itself holds.
 * researchManager reaches the app's research manager by reflection on the application's injection
 * graph. Through it, research and criteria look up a category by value and a criterion by label,
 * and both throw IllegalArgumentException when nothing matches. After the toolbar validation, the
 * tests assert both what the screen shows and the answers stored on the research.
 */
package fr.evviro.lacentrale.search;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.Criteria.ViewType;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.answers.type.BrandCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.DistrictPickerCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.GenerationCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.MinMaxCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.ModelCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.NumericCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.OptionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.PriceSelectionCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.answers.type.SimpleListCriteriaAnswerFragment;

import static fr.evviro.lacentrale.search.SearchSteps.openAnswers;
import static fr.evviro.lacentrale.search.SearchSteps.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The answer screen of a criterion: the form chosen by its view type, and the min/max rule. */
@RunWith(RobolectricTestRunner.class)
public class CriteriaAnswersTest {

    @Test
    public void eachViewTypeOpensItsOwnAnswerForm() {
        AppHost.ensureServer();
        AppHost.launch(null);
        // Both maps are EnumMaps keyed by view type. The final equality holds only if the
        // registry's criteria cover exactly these eleven types and each opens the listed fragment
        // class. brandSearch and brandModelSearch both open the brand form.
        Map<ViewType, Class<?>> forms = new EnumMap<>(ViewType.class);
        forms.put(ViewType.simpleList, SimpleListCriteriaAnswerFragment.class);
        forms.put(ViewType.checkList, CheckListCriteriaAnswerFragment.class);
        forms.put(ViewType.brandSearch, BrandCriteriaAnswerFragment.class);
        forms.put(ViewType.brandModelSearch, BrandCriteriaAnswerFragment.class);
        forms.put(ViewType.modelSearch, ModelCriteriaAnswerFragment.class);
        forms.put(ViewType.generationSearch, GenerationCriteriaAnswerFragment.class);
        forms.put(ViewType.districtPicker, DistrictPickerCriteriaAnswerFragment.class);
        forms.put(ViewType.minMax, MinMaxCriteriaAnswerFragment.class);
        forms.put(ViewType.priceSelection, PriceSelectionCriteriaAnswerFragment.class);
        forms.put(ViewType.numericInput, NumericCriteriaAnswerFragment.class);
        forms.put(ViewType.optionSearch, OptionCriteriaAnswerFragment.class);

        Map<ViewType, Class<?>> opened = new EnumMap<>(ViewType.class);
        for (VehicleResearch research : researchManager().getVehicleResearchRegistry().values()) {
            for (Criteria criteria : research.getCriteriasAsList()) {
                // Only the first criterion met for each view type is opened, so one screen per
                // type is built.
                if (!opened.containsKey(criteria.getViewType())) {
                    Fragment form = openAnswers(criteria).getSupportFragmentManager().findFragmentById(R.id.content_nav);
                    // A screen with no fragment in content_nav records null, which fails the
                    // comparison.
                    opened.put(criteria.getViewType(), form == null ? null : form.getClass());
                }
            }
        }
        assertEquals(forms, opened);
    }

    @Test
    public void aMinAboveTheMaxIsRefusedThenARightRangeIsKept() {
        AppHost.ensureServer();
        AppHost.launch(null);
        VehicleResearch auto = research("auto");
        Criteria year = criteria(auto, "Année");
        CriteriaAnswersActivity screen = openAnswers(year);
        EditText min = screen.findViewById(R.id.min);
        EditText max = screen.findViewById(R.id.max);

        min.setText("2020");
        max.setText("2015");
        // The warning shows as soon as min exceeds max (2020 > 2015), before any validation.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.min_max_warning).getVisibility());
        validate(screen);
        // Validation is refused: the screen stays open and no answer is stored on the research.
        assertFalse(screen.isFinishing());
        assertNull(auto.getUniqueCriteriaAnswer(year));

        max.setText("2022");
        assertEquals(View.GONE, screen.findViewById(R.id.min_max_warning).getVisibility());
        validate(screen);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // A valid range is stored with the label "De 2020 à 2022" and the value "2020__2022", min
        // and max joined by two underscores.
        assertEquals("De 2020 à 2022", auto.getUniqueCriteriaAnswer(year).getLabel());
        assertEquals("2020__2022", auto.getUniqueCriteriaAnswer(year).getValue());
    }

    @Test
    public void thePriceFormTicksTheVatOptionInTheOptionsAndUntickingRemovesIt() {
        AppHost.ensureServer();
        AppHost.launch(null);
        VehicleResearch auto = research("auto");
        Criteria price = criteria(auto, "Prix");
        Criteria options = criteria(auto, "Équipements et options");
        CriteriaAnswersActivity screen = openAnswers(price);
        ((EditText) screen.findViewById(R.id.min)).setText("10000");
        ((EditText) screen.findViewById(R.id.max)).setText("20000");
        CheckBox vat = screen.findViewById(R.id.price_tva_checkbox);
        assertFalse(vat.isChecked());
        vat.performClick();
        validate(screen);
        assertTrue(screen.isFinishing());
        assertEquals("10000__20000", auto.getUniqueCriteriaAnswer(price).getValue());
        // The VAT box is stored as an answer of the separate options criterion, not of the price.
        assertEquals("TVA Récupérable", auto.getUniqueCriteriaAnswer(options).getValue());

        // Reopening the price screen reads its state back from the research, so the min and the
        // ticked box come back.
        CriteriaAnswersActivity again = openAnswers(price);
        assertEquals("10000", ((EditText) again.findViewById(R.id.min)).getText().toString());
        CheckBox vatAgain = again.findViewById(R.id.price_tva_checkbox);
        assertTrue(vatAgain.isChecked());
        vatAgain.performClick();
        validate(again);
        // Unticking removes the option answer, while the price range stays as before.
        assertTrue(auto.getCriteriaAnswers(options).isEmpty());
        assertEquals("10000__20000", auto.getUniqueCriteriaAnswer(price).getValue());
    }

    @Test
    public void aBrandPickedForLeisureVehiclesIsKept() {
        AppHost.ensureServer();
        AppHost.launch(null);
        VehicleResearch loisir = research("loisir");
        Criteria brand = criteria(loisir, "Marque");
        CriteriaAnswersActivity screen = openAnswers(brand);
        ListView brands = SearchSteps.rows(screen, R.id.answers_list);
        // Brands load from the server, so the test waits for more than one row.
        SearchSteps.await(() -> brands.getCount() > 1);

        // The row label carries the announce count in parentheses, while the stored value is the
        // bare brand.
        SearchSteps.tapRow(brands, SearchSteps.row(brands, "ADRIA (1)"));
        validate(screen);

        assertTrue(screen.isFinishing());
        assertEquals("ADRIA", loisir.getUniqueCriteriaAnswer(brand).getValue());
    }

    /** The app's own research manager (the singleton the screens are injected with). */
    @SuppressWarnings("unchecked")
    static VehicleResearchManager researchManager() {
        try {
            // The graph field holding the manager's provider is read by its name and made
            // accessible, and its get returns the instance the screens use. If the field is
            // missing, an IllegalStateException wrapping the reflection error is thrown.
            Field field = LaCentraleApplication.GRAPH.getClass().getDeclaredField("provideVehicleResearchManagerProvider");
            field.setAccessible(true);
            return ((Provider<VehicleResearchManager>) field.get(LaCentraleApplication.GRAPH)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static VehicleResearch research(String categoryValue) {
        // The registry keys are scanned, and the research of the first category whose value equals
        // the argument is returned.
        for (Category category : researchManager().getVehicleResearchRegistry().keySet()) {
            if (category.getValue().equals(categoryValue)) {
                return researchManager().getVehicleResearch(category);
            }
        }
        throw new IllegalArgumentException(categoryValue);
    }

    static Criteria criteria(VehicleResearch research, String label) {
        // Returns the first criterion of the research whose label matches exactly.
        for (Criteria criteria : research.getCriteriasAsList()) {
            if (criteria.getLabel().equals(label)) {
                return criteria;
            }
        }
        throw new IllegalArgumentException(label);
    }
}

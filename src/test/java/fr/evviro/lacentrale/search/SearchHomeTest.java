/*
 * Checks two rules of the search home screen by watching which fragment fills content_search and
 * what the criteria list shows. await runs the main looper until the fragment switches or the data
 * loads. The brand test goes through the three steps answerScreen, validate and returnFrom in that
 * order, because answerScreen keeps the request and controller that returnFrom later uses.
 */
package fr.evviro.lacentrale.search;

import android.app.Activity;
import android.widget.ListView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.search.criteria.CriteriaListingFragment;
import fr.evviro.lacentrale.ui.announce.search.criteria.SubCategoriesListingFragment;

import static fr.evviro.lacentrale.search.SearchSteps.answerScreen;
import static fr.evviro.lacentrale.search.SearchSteps.await;
import static fr.evviro.lacentrale.search.SearchSteps.row;
import static fr.evviro.lacentrale.search.SearchSteps.returnFrom;
import static fr.evviro.lacentrale.search.SearchSteps.rows;
import static fr.evviro.lacentrale.search.SearchSteps.tapRow;
import static fr.evviro.lacentrale.search.SearchSteps.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The search home's rules: tabs with several categories, and rows that wait for another answer. */
@RunWith(RobolectricTestRunner.class)
public class SearchHomeTest {

    @Test
    public void aTabOfSeveralCategoriesAsksForOneThenBackReturnsToThem() {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        await(() -> content(home) instanceof SubCategoriesListingFragment);
        ListView categories = home.findViewById(R.id.categories_list);
        assertEquals(3, categories.getCount());

        tapRow(categories, row(categories, "SCOOTER"));
        // Waits both for the criteria fragment and for its rows to load, before the title is
        // checked against the scooter title.
        await(() -> content(home) instanceof CriteriaListingFragment && rows(home, R.id.criteria_list).getCount() > 0);
        assertEquals(home.getString(R.string.title_search_scooter), home.getTitle().toString());

        // Back goes to the category list instead of leaving the screen.
        home.onBackPressed();
        await(() -> content(home) instanceof SubCategoriesListingFragment);
    }

    @Test
    public void theGenerationCanBePickedOnlyOnceABrandIsChosen() {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        ListView criteria = rows(home, R.id.criteria_list);
        int generation = row(criteria, "Génération");
        // The Génération row is disabled in the adapter until a brand has been answered.
        assertFalse(criteria.getAdapter().isEnabled(generation));

        tapRow(criteria, row(criteria, "Marque"));
        CriteriaAnswersActivity brands = answerScreen(home);
        ListView brandRows = rows(brands, R.id.answers_list);
        await(() -> brandRows.getCount() > 1);
        tapRow(brandRows, row(brandRows, "RENAULT (5)"));
        validate(brands);
        // returnFrom delivers the result and brings home back to the front, after which the
        // generation row may become enabled.
        returnFrom(brands, home);

        // The row is enabled only after the returned brand has been applied, so the test polls for
        // it.
        await(() -> criteria.getAdapter().isEnabled(generation));
        assertTrue(AppHost.visibleTexts(home).contains("RENAULT"));
    }

    private static Object content(Activity home) {
        return ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.content_search);
    }
}

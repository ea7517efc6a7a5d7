/*
 * Follows one search from end to end. The home screen opens with three tabs, the Énergie criterion
 * opens its checklist answer screen, "Diesel" is picked and validated, and the result goes back to
 * home. The button then shows the new count, and pressing it opens the listing. The answer screen
 * is run through SearchSteps.answerScreen, validate and returnFrom, in that order. The saved
 * recent searches are then read back from HistoricSearchesRepository.
 */
package fr.evviro.lacentrale.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.answers.type.CheckListCriteriaAnswerFragment;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;

import static fr.evviro.lacentrale.search.SearchSteps.answerScreen;
import static fr.evviro.lacentrale.search.SearchSteps.await;
import static fr.evviro.lacentrale.search.SearchSteps.row;
import static fr.evviro.lacentrale.search.SearchSteps.tapRow;
import static fr.evviro.lacentrale.search.SearchSteps.returnFrom;
import static fr.evviro.lacentrale.search.SearchSteps.rows;
import static fr.evviro.lacentrale.search.SearchSteps.validate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search by criteria from the home screen, an answer chosen, the count shown, then the listing. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void choosingAnEnergyShowsItWithTheNewCountThenSearchOpensTheListing() {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        assertEquals(AnnounceSearchActivity.class, home.getClass());
        // The home screen has exactly three tabs.
        assertEquals(3, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());
        TextView button = home.findViewById(R.id.search_button_text);
        assertEquals("Rechercher", button.getText().toString());

        ListView criteria = rows(home, R.id.criteria_list);
        tapRow(criteria, row(criteria, "Énergie"));
        CriteriaAnswersActivity answers = answerScreen(home);
        assertEquals("Énergie", answers.getSupportActionBar().getTitle().toString());
        // The Énergie criterion uses the checklist form.
        assertTrue(answers.getSupportFragmentManager().findFragmentById(R.id.content_nav) instanceof CheckListCriteriaAnswerFragment);

        ListView energies = answers.findViewById(R.id.answers_list);
        await(() -> energies.getCount() > 0);
        tapRow(energies, row(energies, "Diesel"));
        validate(answers);
        returnFrom(answers, home);

        // The count arrives asynchronously: the test first waits for the label to change, then
        // checks the exact count of 10.
        await(() -> button.getText().toString().startsWith("Voir"));
        assertEquals("Voir les 10 annonces", button.getText().toString());
        // The list is scrolled to the Énergie row before the test waits for the chosen answer to
        // be shown.
        criteria.setSelection(row(criteria, "Énergie"));
        await(() -> AppHost.visibleTexts(home).contains("Diesel"));

        home.findViewById(R.id.search_button).performClick();
        // The listing is started through the application context, so its intent is taken from
        // there and followed for up to 20 s.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity listing = AppHost.follow(next, 20_000);
        assertEquals(AnnounceListingActivity.class, listing.getClass());
        assertEquals("10 annonces", listing.getTitle().toString());
        // The search is kept in the recent searches.
        List<ResearchHistory> recent = new HistoricSearchesRepository().getAllOrderByDateDescending().toBlocking().value();
        assertEquals(1, recent.size());
        // Exactly one search is saved, and its serialized answers hold the upper-case value
        // "DIESEL", although the row label was "Diesel".
        assertTrue(recent.get(0).jsonCriteriaAnswers.contains("DIESEL"));
    }
}

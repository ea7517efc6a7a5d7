/*
 * Seeds the device stores with one saved search, one recent search and three consulted announces,
 * then checks the home block of the last search and the history screen. A first history screen is
 * opened only to reach its search manager, whose first category and its research make the seeds;
 * later screens are followed from fresh intents so they read the seeded stores. Ends by opening
 * the saved search, which must start the listing with saving hidden.
 */
package fr.evviro.lacentrale.history;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.account.Steps;
import fr.evviro.lacentrale.model.AnnounceHistory;
import fr.evviro.lacentrale.model.ResearchFavorite;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.search.saved.DatabaseSavedSearchesDataSource;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home block of the last search; the history screen: the last two consulted announces, the saved / recent tabs, a saved search reopened. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    @Test
    public void homeShowsTheLastSearchAndHistoryTheLastTwoConsultedAnnouncesAndASavedSearchReopensTheListing() {
        AppHost.ensureServer();
        Activity first = Steps.home();
        // This screen is used only as a source of categories and their research, not for its
        // lists.
        HistoryActivity seed = (HistoryActivity) AppHost.follow(Intents.createHistories(first, true), 10_000);
        // A saved search, as the listing keeps it when logged out, and three consulted announces.
        Category category = seed.getVehicleResearchManager().getVehicleResearchRegistry().keySet().iterator().next();
        // Saved and recent searches go to two separate stores; await waits until each one is
        // written.
        new DatabaseSavedSearchesDataSource().save(new ResearchFavorite(category,
                seed.getVehicleResearchManager().getVehicleResearch(category))).await();
        new HistoricSearchesRepository().save(new ResearchHistory(category,
                seed.getVehicleResearchManager().getVehicleResearch(category))).await();
        // Consulted in this order, C3 is the oldest and Clio the latest; each call pauses so the
        // dates differ.
        consulted("E70010031", "CITROEN", "C3");
        consulted("E70010010", "PEUGEOT", "208");
        consulted("E70010003", "RENAULT", "CLIO");
        // A home screen followed after the seeding reads the recent search just stored.
        NavigationActivity home = (NavigationActivity) AppHost.follow(Intents.createAnnounceSearch(seed, true), 10_000);
        // The home block of the last recent search.
        String recent = "\u2022 Type V\u00e9hicule : " + category.getValue().toUpperCase();
        // The block line starts with a bullet, the label and the category in upper case, so only
        // the start of each text is compared.
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).stream().anyMatch(t -> t.startsWith(recent)));

        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.nav_history));
        // The menu item only records the start; follow builds the history screen from that
        // recorded intent.
        HistoryActivity history = (HistoryActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);

        List<String> texts = AppHost.visibleTexts(history);
        // The screen keeps the two latest consulted announces, so C3, consulted first, must be
        // absent.
        assertTrue(texts.toString(), texts.contains("RENAULT CLIO") && texts.contains("PEUGEOT 208"));
        assertFalse(texts.toString(), texts.contains("CITROEN C3"));
        // Both tabs, saved and recent, are labelled on screen.
        assertTrue(texts.toString(), texts.contains("Sauvegardées") && texts.contains("Récentes"));
        ListView saved = history.findViewById(R.id.favorite_list);
        // The saved tab holds exactly the one search seeded above.
        assertEquals(1, saved.getAdapter().getCount());
        // Tapping the row starts the listing; the test waits until that start is recorded before
        // taking it.
        saved.getChildAt(0).performClick();
        Steps.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent listing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnounceListingActivity.class.getName(), listing.getComponent().getClassName());
        // The extra must be present and true; the false given here is only returned when it is
        // missing.
        assertTrue(listing.getBooleanExtra("EXTRA_HIDE_SEARCH_SAVE", false));
    }

    /**
     * Adds one consulted announce under the auto category through the model's own add, with only
     * reference, brand and model set.
     */
    private static void consulted(String reference, String brand, String model) {
        AnnounceHistory announce = new AnnounceHistory();
        announce.reference = reference;
        announce.brand = brand;
        announce.model = model;
        AnnounceHistory.add("auto", announce);
        // The pause gives each consultation its own date, so the order of the three calls decides
        // which two the history shows.
        try {
            Thread.sleep(5); // distinct consultation dates
        } catch (InterruptedException e) {
            // An interrupt during the pause restores the thread's interrupt flag instead of
            // failing the seed.
            Thread.currentThread().interrupt();
        }
    }
}

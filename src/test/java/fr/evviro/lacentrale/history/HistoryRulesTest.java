/*
 * Seeds one saved and one recent search, then empties each list from its own fragment's menu,
 * confirms the dialog and checks both the lists on screen and the two device stores. A first
 * history screen provides only the category and research; a second one is followed so its lists
 * load the seeds. The recent list is read only after its tab is selected, since its view is absent
 * before.
 */
package fr.evviro.lacentrale.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.account.Steps;
import fr.evviro.lacentrale.model.ResearchFavorite;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.search.saved.DatabaseSavedSearchesDataSource;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment;
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment;

import static org.junit.Assert.assertEquals;

/** History rules: clearing the saved and the recent searches kept on the device, after the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRulesTest {

    @Test
    public void clearingTheSavedThenTheRecentSearchesEmptiesBothLists() {
        AppHost.ensureServer();
        Activity home = Steps.home();
        HistoryActivity seed = (HistoryActivity) AppHost.follow(Intents.createHistories(home, true), 10_000);
        // The first category of the registry and its current research make the search that both
        // stores save.
        Category category = seed.getVehicleResearchManager().getVehicleResearchRegistry().keySet().iterator().next();
        VehicleResearch research = seed.getVehicleResearchManager().getVehicleResearch(category);
        new DatabaseSavedSearchesDataSource().save(new ResearchFavorite(category, research)).await();
        new HistoricSearchesRepository().save(new ResearchHistory(category, research)).await();
        // A new history screen is built after the saves, so its saved list starts with the one
        // seeded search.
        HistoryActivity history = (HistoryActivity) AppHost.follow(Intents.createHistories(seed, true), 10_000);
        ListView saved = history.findViewById(R.id.favorite_list);
        assertEquals(1, saved.getAdapter().getCount());
        // The clear is asked through the fragment's menu handler; find also searches child
        // managers in case the fragment is nested.
        find(history.getSupportFragmentManager(), SavedSearchesListingFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_clean_saved_history));
        // Nothing is cleared until the dialog's positive button is pressed.
        confirm();
        // The adapter read before the clear now reports 0, so the list on screen is emptied in
        // place.
        assertEquals(0, saved.getAdapter().getCount());

        ((TabLayout) history.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The recent list's view exists only once its tab has been selected and built, so the test
        // waits for it.
        Steps.waitFor(() -> history.findViewById(R.id.history_list) != null);
        ListView recent = history.findViewById(R.id.history_list);
        // The recent tab holds exactly the one search seeded above.
        assertEquals(1, recent.getAdapter().getCount());
        find(history.getSupportFragmentManager(), RecentSearchesListingFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_clean_recent_history));
        confirm();
        assertEquals(0, recent.getAdapter().getCount());
        // Both device stores are empty afterwards, not only the lists on screen.
        assertEquals(0, new DatabaseSavedSearchesDataSource().getAll().toBlocking().value().size());
        assertEquals(0, new HistoricSearchesRepository().getAllOrderByDateDescending().toBlocking().value().size());
    }

    /**
     * Waits for the latest dialog to show, presses its positive button, then waits for it to
     * close, so the next assertion sees the result of the confirmed clear.
     */
    private static void confirm() {
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Searches depth first: each fragment is checked, then its child manager, before the next
     * sibling; returns the first instance of the type, or null when there is none anywhere.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}

/*
 * Logs in from the history screen after placing one favorite and one saved search in the device
 * stores while logged out. It then expects the login screen to be finishing, the account to be
 * connected and both device stores to be empty. On the favorites screen opened next, the drawer
 * must show the account's e-mail and the disconnect entry, and the visible texts must include
 * PEUGEOT.
 */
package fr.evviro.lacentrale.account;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.model.AnnounceFavorite;
import fr.evviro.lacentrale.model.ResearchFavorite;
import fr.evviro.lacentrale.service.favorite.OfflineFavoritesDataSource;
import fr.evviro.lacentrale.service.search.saved.DatabaseSavedSearchesDataSource;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.history.home.HistoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in from the drawer stores the token, shows the account and uploads the local data. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    @Test
    public void loginFromTheDrawerShowsTheAccountAndUploadsLocalFavoritesAndSavedSearches() {
        AppHost.ensureServer();
        Activity home = Steps.home();
        HistoryActivity history = (HistoryActivity) AppHost.follow(Intents.createHistories(home, true), 10_000);
        // Made while logged out: one favorite, one saved search, both kept on the device.
        AnnounceFavorite favorite = new AnnounceFavorite();
        favorite.id = 70010010L;
        favorite.reference = "E70010010";
        // await blocks until the save ends, so the favorite is stored before login starts.
        new OfflineFavoritesDataSource().save(favorite).await();
        // Takes whichever category the research registry yields first, saved with its current
        // research.
        Category category = history.getVehicleResearchManager().getVehicleResearchRegistry().keySet().iterator().next();
        new DatabaseSavedSearchesDataSource().save(new ResearchFavorite(category,
                history.getVehicleResearchManager().getVehicleResearch(category))).await();

        LoginActivity login = Steps.login(history, "demo@example.com", "demo1234");

        assertTrue(login.isFinishing());
        assertTrue(history.getAccountRepository().isConnected());
        // Zero entries left in both device stores after login is how the test sees that the
        // logged-out data left the device.
        assertEquals(0, new OfflineFavoritesDataSource().getAll().toBlocking().value().size());
        assertEquals(0, new DatabaseSavedSearchesDataSource().getAll().toBlocking().value().size());
        NavigationActivity favorites = (NavigationActivity) AppHost.follow(Intents.createFavorites(history, true), 10_000);
        TextView email = favorites.getNavigationView().getHeaderView(0).findViewById(R.id.user_email);
        assertEquals("demo@example.com", email.getText().toString());
        assertTrue(favorites.getNavigationView().getMenu().findItem(R.id.nav_disconnect).isVisible());
        // The visible texts also serve as the assertion message, so a failure prints what the
        // screen showed.
        String texts = AppHost.visibleTexts(favorites).toString();
        assertTrue(texts, texts.contains("PEUGEOT"));
    }
}

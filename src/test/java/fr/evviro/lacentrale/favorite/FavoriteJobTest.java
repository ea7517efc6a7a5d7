/*
 * Saves three favorites straight into the device store, then checks them on the home block, on the
 * favorites screen with its counted title and price sort, and the login prompt it shows when
 * logged out. The saves are spaced in time because the home block picks the last one added. The
 * saved summaries carry no price, so the sorted order comes from the prices the test server holds
 * for these ids.
 */
package fr.evviro.lacentrale.favorite;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.account.Steps;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary;
import fr.evviro.lacentrale.core.mapping.AnnounceFavoriteMapper;
import fr.evviro.lacentrale.service.favorite.OfflineFavoritesDataSource;
import fr.evviro.lacentrale.ui.account.login.LoginActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.favorite.home.FavoriteActivity;
import fr.evviro.lacentrale.ui.favorite.listing.FavoriteListingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The favorites kept on the device, on the home block and the favorites screen (sort, login prompt). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    @Test
    public void loggedOutTheFavoritesScreenListsTheLocalFavoritesSortsThemAndOffersToLogIn() throws Exception {
        AppHost.ensureServer();
        // A first home screen is opened before saving so the app is started; a second one is
        // followed afterwards to read the store.
        Activity first = Steps.home();
        save(70010003L, "RENAULT", "CLIO");
        save(70010010L, "PEUGEOT", "208");
        save(70010031L, "CITROEN", "C3");
        // This fresh home screen is built after the three saves, so its last-favorite block can
        // show the third one.
        NavigationActivity home = (NavigationActivity) AppHost.follow(Intents.createAnnounceSearch(first, true), 10_000);
        // "Mon dernier favori" is the last one added.
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).contains("CITROEN C3"));

        // Selecting the menu item only records the start of the favorites screen; follow then
        // builds it from that recorded intent.
        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.nav_favorites));
        FavoriteActivity favorites = (FavoriteActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);
        // The title carries the number of saved favorites, here the 3 saved above.
        assertEquals("Mes favoris (3)", favorites.getTitle().toString());
        FavoriteListingFragment listing = listing(favorites);
        listing.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort_favorites));
        // The sort dialog opens after the menu item is handled, so the test waits for it.
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.getListView().setItemChecked(0, true); // "Prix" ascending: the server's 9990, 13990, 17490
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list reloads after the sort; reading it before the loading view hides would see the
        // old order.
        Steps.waitFor(() -> !favorites.findViewById(fr.evviro.common.R.id.loading).isShown());

        List<String> texts = AppHost.visibleTexts(favorites);
        // Saved as Clio, 208, C3 but expected as C3, Clio, 208: the order differs from the save
        // order, so it can only come from the price sort.
        assertTrue(texts.toString(), texts.indexOf("CITROEN C3") < texts.indexOf("RENAULT CLIO"));
        assertTrue(texts.toString(), texts.indexOf("RENAULT CLIO") < texts.indexOf("PEUGEOT 208"));
        // Logged out, the screen shows the login block, and its button starts the login screen.
        assertTrue(favorites.findViewById(R.id.favorite_login).isShown());
        favorites.findViewById(R.id.favorite_login_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A favorite as the announce screen keeps it when logged out (through its mapper, which dates it). */
    private static void save(long id, String brand, String model) throws InterruptedException {
        // Only what the mapper and the list use is set: the id, a reference made of "E" and the id
        // (70010003 gives "E70010003"), brand, model and category.
        VehicleAnnounceSummary summary = new VehicleAnnounceSummary();
        summary.setId(id);
        summary.setReference("E" + id);
        summary.setBrand(brand);
        summary.setModel(model);
        summary.setCategory("auto");
        // await blocks until the store has written the favorite, so the next save and the screens
        // see it.
        new OfflineFavoritesDataSource().save(AnnounceFavoriteMapper.asAnnounceFavorite(summary)).await();
        Thread.sleep(5); // the next one is added later
    }

    /**
     * Looks only at the activity's top-level fragments, returns the first listing fragment and
     * fails the test when there is none.
     */
    static FavoriteListingFragment listing(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoriteListingFragment) return (FavoriteListingFragment) f;
        }
        throw new AssertionError("no FavoriteListingFragment");
    }
}

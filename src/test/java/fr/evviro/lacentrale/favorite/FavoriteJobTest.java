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

import java.util.Date;
import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.account.Steps;
import fr.evviro.lacentrale.model.AnnounceFavorite;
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

/** J7: the favorites kept on the device, on the home block and the favorites screen (sort, login prompt). */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    @Test
    public void loggedOutTheFavoritesScreenListsTheLocalFavoritesSortsThemAndOffersToLogIn() {
        AppHost.ensureServer();
        Activity first = Steps.home();
        save(70010031L, "CITROEN", "C3", 1);
        save(70010010L, "PEUGEOT", "208", 2);
        save(70010003L, "RENAULT", "CLIO", 3);
        NavigationActivity home = (NavigationActivity) AppHost.follow(Intents.createAnnounceSearch(first, true), 10_000);
        assertTrue(AppHost.visibleTexts(home).toString(), AppHost.visibleTexts(home).contains("RENAULT CLIO"));

        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.nav_favorites));
        FavoriteActivity favorites = (FavoriteActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);
        assertEquals("Mes favoris (3)", favorites.getTitle().toString());
        FavoriteListingFragment listing = listing(favorites);
        listing.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sort_favorites));
        Steps.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        sort.getListView().setItemChecked(2, true); // "Marque" ascending
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Steps.waitFor(() -> !favorites.findViewById(fr.evviro.common.R.id.loading).isShown());

        List<String> texts = AppHost.visibleTexts(favorites);
        assertTrue(texts.toString(), texts.indexOf("CITROEN C3") < texts.indexOf("PEUGEOT 208"));
        assertTrue(texts.toString(), texts.indexOf("PEUGEOT 208") < texts.indexOf("RENAULT CLIO"));
        assertTrue(favorites.findViewById(R.id.favorite_login).isShown());
        favorites.findViewById(R.id.favorite_login_button).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A favorite as the announce screen keeps it when logged out, added `minutes` minutes ago from now - 10. */
    private static void save(long id, String brand, String model, int minutes) {
        AnnounceFavorite favorite = new AnnounceFavorite();
        favorite.id = id;
        favorite.reference = "E" + id;
        favorite.brand = brand;
        favorite.model = model;
        favorite.category = "auto";
        favorite.date = new Date(System.currentTimeMillis() - (10 - minutes) * 60_000L);
        new OfflineFavoritesDataSource().save(favorite).await();
    }

    static FavoriteListingFragment listing(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavoriteListingFragment) return (FavoriteListingFragment) f;
        }
        throw new AssertionError("no FavoriteListingFragment");
    }
}

/*
 * Runs a search for petrol and diesel cars from the home screen and follows its listing: the count
 * title, the first page with its boosted and ad slots, the second page loaded on scroll, the price
 * sort, and an alert stored on the server. Each step after a load waits through ListingSteps.await
 * before reading the list.
 */
package fr.evviro.lacentrale.listing;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingAdapter;
import fr.evviro.lacentrale.ui.announce.listing.model.PubItem;

import static fr.evviro.lacentrale.listing.ListingSteps.announces;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A search from the home screen opens the listing of the matching announces. */
@RunWith(RobolectricTestRunner.class)
public class ListingJobTest {

    @Test
    public void searchShowsTheMatchesPagesOnScrollSortsAndCreatesAnAlert() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Essence", "Diesel");

        assertEquals(AnnounceListingActivity.class, listing.getClass());
        // The server has 22 matches for these criteria; the first page shows 20 of them.
        assertEquals("22 annonces", listing.getTitle().toString());
        assertEquals(20, announces(listing).size());
        // The boosted pro announce heads the list; with no propulse for these criteria an ad takes its slot.
        List<Object> items = ((AnnounceListingAdapter) ListingSteps.list(listing).getAdapter()).getData();
        // The adapter's data mixes announces with other kinds: the boosted announce sits at 0 and
        // an ad at 10.
        assertTrue(items.get(0) instanceof BoostVoResponse);
        assertTrue(items.get(10) instanceof PubItem);

        // Scrolling to the end loads the second page.
        ListingSteps.list(listing).scrollToPosition(items.size() - 1);
        // Scrolling to the last item appends the second page: the 20 of the first plus the 2 left
        // make 22.
        ListingSteps.await(() -> announces(listing).size() == 22);

        // Sort by price, ascending.
        listing.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_announce_listing_sort));
        ListingSteps.await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog sort = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first choice of the sort dialog is ascending price, and checking it selects that
        // sort.
        assertEquals("Prix croissant", sort.getListView().getAdapter().getItem(0).toString());
        sort.getListView().setItemChecked(0, true);
        ListingSteps.tap(sort.getButton(DialogInterface.BUTTON_POSITIVE));
        // Sorting reloads the listing from its first page, so the count drops back from 22 to 20.
        ListingSteps.await(() -> announces(listing).size() == 20);
        List<VehicleSearchSummary> sorted = announces(listing);
        // The cheapest of the matches is 7990, and each next price must be at least the one before
        // it.
        assertEquals(7990, (int) sorted.get(0).getItem().getPrice());
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(sorted.get(i - 1).getItem().getPrice() <= sorted.get(i).getItem().getPrice());
        }

        // An alert on this search: the server keeps it for this device.
        assertEquals("Votre alerte a bien été créée.", ListingSteps.createAlert(listing));
        // The first alert the server holds for this device keeps the search as a query string.
        String parameters = ListingSteps.serverAlerts().get(0).getAsJsonObject().get("searchParameters").getAsString();
        // Both energies are written in upper case, joined by a comma, and the string ends with
        // age=1.
        assertTrue(parameters, parameters.contains("energies=ESSENCE,DIESEL") && parameters.endsWith("&age=1"));
    }
}

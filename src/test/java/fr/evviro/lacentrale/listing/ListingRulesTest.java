/*
 * Each test runs a search through ListingSteps against the test server and checks one rule of the
 * listing: a search saved on the device with its alert switch, the limit of 7 alerts per device
 * token, a repeated alert not stored twice, the version filter and its answer, the price-drop
 * arrow on each row, and the bundled legal page. chooseVersion plays the filter screen itself: it
 * builds the activity from the intent the listing asked a result for and hands its result back.
 */
package fr.evviro.lacentrale.listing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.UUID;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.criteria.VehicleVersion;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.model.ResearchFavorite;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingAdapter;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingFragment;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity;
import ollie.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listing rules: saving a search, the alert limit, the version filter, the price-drop mark, the legal popup. */
@RunWith(RobolectricTestRunner.class)
public class ListingRulesTest {

    @Test
    public void savedSearchIsStoredLocallyWhenLoggedOutAndItsSwitchAlsoCreatesTheAlert() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");

        ListingSteps.tap(listing.findViewById(R.id.save_research_button));
        // The save dialog lists the criteria of the search, here the single energy chosen.
        assertEquals("• Énergie : Diesel", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_search_text_container)).getText().toString());
        ((SwitchCompat) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_search_enable_notifications)).setChecked(true);
        // With the notifications switch on, validating also creates an alert, so the test waits
        // until the server holds one.
        ListingSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_save_search_validate));
        ListingSteps.await(() -> ListingSteps.serverAlertsQuietly() == 1);

        // Logged out, the search is stored in the local ResearchFavorite table with its category
        // and its criteria as JSON.
        List<ResearchFavorite> saved = Select.from(ResearchFavorite.class).fetch();
        assertEquals(1, saved.size());
        assertEquals("auto", saved.get(0).category);
        assertTrue(saved.get(0).jsonCriteriaAnswers, saved.get(0).jsonCriteriaAnswers.contains("DIESEL"));
    }

    @Test
    public void anEighthAlertIsRefusedWithTheLimitMessage() throws Exception {
        AppHost.ensureServer();
        // A random token keeps this test's alerts apart from any other on the server.
        String token = UUID.randomUUID().toString();
        ListingSteps.givenPushToken(token);
        // Seven alerts that differ only by age fill the limit before the listing is opened.
        for (int i = 0; i < 7; i++) {
            ListingSteps.serverCreateAlert(token, "categories=CITADINE&age=" + i);
        }
        Activity listing = ListingSteps.searchAuto("Diesel");

        // The eighth alert asked from the listing gets the limit message instead of the success
        // one.
        assertEquals("Vous avez atteint la limite de 7 alertes. Supprimez-en une pour en créer une nouvelle.",
                ListingSteps.createAlert(listing));
        // The refused alert is not stored: the server still holds 7.
        assertEquals(7, ListingSteps.serverAlerts().size());
    }

    @Test
    public void anAlertAlreadyStoredForTheSearchIsConfirmedWithoutASecondOne() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");
        // The first call stores the alert; the second on the same search gets the same success
        // message.
        ListingSteps.createAlert(listing);

        assertEquals("Votre alerte a bien été créée.", ListingSteps.createAlert(listing));
        // Only one alert is stored on the server after both calls.
        assertEquals(1, ListingSteps.serverAlerts().size());
    }

    @Test
    public void theVersionFilterNarrowsTheListingToTheChosenVersion() throws Exception {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        // Only the PEUGEOT brand is answered, so the listing shows 3 announces.
        ListingSteps.answerBrands(ListingSteps.research("auto"), "PEUGEOT");
        Activity listing = ListingSteps.search(home);
        assertEquals("3 annonces", listing.getTitle().toString());

        chooseVersion(listing, "1.2 PURETECH 100 ALLURE");
        // The title changes from plural to singular when a single announce remains.
        ListingSteps.await(() -> "1 annonce".contentEquals(listing.getTitle()));
        assertEquals("208", ListingSteps.announces(listing).get(0).getItem().getVehicle().getModel());
    }

    @Test
    public void aVersionChosenAfterScrollingShowsTheFirstPageOfItsResults() throws Exception {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        ListingSteps.answerBrands(ListingSteps.research("auto"), "PEUGEOT");
        Activity listing = ListingSteps.search(home);
        for (Fragment fragment : ((FragmentActivity) listing).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AnnounceListingFragment) {
                // Setting currentPage to 1 puts the listing as if at its second page; the
                // version's single result must still appear.
                ReflectionHelpers.setField(fragment, "currentPage", 1); // as after scrolling to the second page
            }
        }

        chooseVersion(listing, "1.2 PURETECH 100 ALLURE");
        ListingSteps.await(() -> ListingSteps.announces(listing).size() == 1);
        assertEquals("208", ListingSteps.announces(listing).get(0).getItem().getVehicle().getModel());
    }

    /** Opens the version filter from the listing's menu, picks this version and brings its result back. */
    private static void chooseVersion(Activity listing, String label) {
        // The filter is started for a result, so its intent is taken from the listing's result
        // requests.
        listing.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_announce_listing_filter));
        ShadowActivity.IntentForResult request = shadowOf(listing).getNextStartedActivityForResult();
        Activity filter = Robolectric.buildActivity(AnnounceVersionFilterActivity.class, request.intent).setup().get();
        ListView versions = filter.findViewById(R.id.version_list);
        // The filter lists 4 versions once loaded; the loop then stops at the first version whose
        // label matches.
        ListingSteps.await(() -> versions.getAdapter().getCount() == 4);
        int position = 0;
        while (!label.equals(((VehicleVersion) versions.getAdapter().getItem(position)).getLabel())) {
            position++;
        }
        versions.performItemClick(null, position, position);
        // Clicking a version finishes the filter at once.
        assertTrue(filter.isFinishing());

        // The filter's result code and intent go back to the listing together with the intent that
        // asked for them.
        ListingSteps.returnWithResult(listing, request.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    @Test
    public void aPriceDroppedWithinItsLimitDateShowsTheArrowAndOthersDoNot() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");
        List<Object> items = ((AnnounceListingAdapter) ListingSteps.list(listing).getAdapter()).getData();

        // Counts the rows with a drop date, so the test fails if none had one and the visible case
        // went unchecked.
        int droppedSeen = 0;
        for (int position = 0; position < items.size(); position++) {
            if (items.get(position) instanceof VehicleSearchSummary) {
                // A price counts as dropped when its limit date is set at all; its row must then
                // show the arrow, and any other row must hide it with GONE.
                boolean dropped = ((VehicleSearchSummary) items.get(position)).getItem().getPriceDropLimitDate() != null;
                droppedSeen += dropped ? 1 : 0;
                assertEquals(dropped ? View.VISIBLE : View.GONE, itemView(listing, position).findViewById(R.id.arrowImageView).getVisibility());
            }
        }
        assertTrue(droppedSeen > 0);
    }

    /**
     * Scrolls the row into view and waits for its holder, because the RecyclerView only binds rows
     * near the visible area.
     */
    private static View itemView(Activity listing, int position) {
        androidx.recyclerview.widget.RecyclerView list = ListingSteps.list(listing);
        list.scrollToPosition(position);
        ListingSteps.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theLegalPopupShowsTheBundledPage() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");

        // The legal item is tapped as a view of the listing, which opens the popup.
        ListingSteps.tap(listing.findViewById(R.id.menu_announce_len));

        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.lenWebView);
        // The popup loads the page from the app's bundled assets.
        assertEquals("file:///android_asset/len.html", shadowOf(page).getLastLoadedUrl());
        ListingSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton));
        // The close button dismisses the popup.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }
}

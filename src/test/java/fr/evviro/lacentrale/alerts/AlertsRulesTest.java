/*
 * Checks alert and push behaviour at its edges, against the local server and Robolectric's push
 * service. Most tests create one alert, open the alerts screen through openAlerts, which waits for
 * exactly one drawn row, and act on that row. The push tests call
 * PushListenerService.onMessageReceived directly with a JSON body. They then read what it stored:
 * AlertCounter rows through the ORM's Select, or the drawer badge once the app is launched again.
 */
package fr.evviro.lacentrale.alerts;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import amazonawsmobile.PushListenerService;
import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.listing.ListingSteps;
import fr.evviro.lacentrale.model.AlertCounter;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;
import ollie.query.Select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Alert and push rules: opening an alert's search, a delete the server refuses, pushes that are not alerts, the badge cap. */
@RunWith(RobolectricTestRunner.class)
public class AlertsRulesTest {

    /**
     * Builds the alerts intent itself instead of going through the drawer, and gives the activity
     * up to 20 s. Waiting for one child means the server's list has been drawn, so callers must
     * have made exactly one alert for the current token.
     */
    private static ListView openAlerts(Activity from) {
        Activity alerts = AppHost.follow(Intents.createAlerts(from, true), 20_000);
        ListView list = alerts.findViewById(R.id.alerts_list);
        ListingSteps.await(() -> list.getChildCount() == 1);
        return list;
    }

    @Test
    public void tappingAnAlertOpensTheListingOfItsSearchWithoutSaveOrAlertButtons() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");
        ListingSteps.createAlert(listing);
        ListView list = openAlerts(listing);

        // Tapping the only row starts the listing screen for that alert's search, which followNext
        // picks up from the listing activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity search = ListingSteps.followNext(listing);

        assertEquals(AnnounceListingActivity.class, search.getClass());
        // The alert's search is the diesel one restricted to announces of the last day (age=1): 2 of the 10.
        assertEquals("2 annonces", search.getTitle().toString());
        // A listing opened from an alert hides both the create-alert and save-search buttons,
        // since its search is already saved as an alert.
        assertEquals(View.GONE, search.findViewById(R.id.create_alert_button).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.save_research_button).getVisibility());
    }

    @Test
    public void deletingAnAlertTheServerNoLongerHasShowsTheFailureAndKeepsIt() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");
        ListingSteps.createAlert(listing);
        ListView list = openAlerts(listing);
        String id = ListingSteps.serverAlerts().get(0).getAsJsonObject().get("id").getAsString();
        // Removes the alert on the server behind the app's back, using the API base URL from the
        // lacentrale.api system property; the 204 confirms the server deleted it while the open
        // list still shows it.
        HttpURLConnection delete = (HttpURLConnection) new URL(System.getProperty("lacentrale.api") + "/v1/alerts/" + id).openConnection();
        delete.setRequestMethod("DELETE");
        assertEquals(204, delete.getResponseCode());

        // The confirmed delete now names an id the server no longer has, so the app's request
        // fails.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ListingSteps.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));

        ListingSteps.await(() -> "La suppression a échoué.".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the row is kept rather than dropped, so the list still has its one child.
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void anAlertMadeElsewhereKeepsItsColourAndItsOpenPowerBound() throws Exception {
        AppHost.ensureServer();
        // A fresh random token gives the server an alert list holding only the alert created next,
        // which openAlerts' one-row wait requires.
        String token = UUID.randomUUID().toString();
        ListingSteps.givenPushToken(token);
        // The power range "-1|150" has an open lower bound. The alert text must render it as an
        // upper limit only ("Inférieur à 150"), and it must keep the colour criterion.
        ListingSteps.serverCreateAlert(token, "categories=CITADINE&externalColors=Blanc&pdin=-1|150");

        ListView list = openAlerts(AppHost.launch(null));

        String text = ((TextView) list.getChildAt(0).findViewById(R.id.alert_content)).getText().toString();
        assertTrue(text, text.contains("• Couleur extérieure : Blanc"));
        assertTrue(text, text.contains("• Puissance DIN : Inférieur à 150"));
    }

    @Test
    public void aPushWithoutAlertsStoresNothing() throws Exception {
        AppHost.ensureServer();
        AppHost.launch(null);
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        Bundle data = new Bundle();
        data.putString(PushListenerService.EXTRA_JSON_BODY, "{\"campaign\":\"promo\"}");

        // A body with no alerts array makes onMessageReceived return false and store no
        // AlertCounter row.
        assertFalse(service.onMessageReceived("pinpoint", data));
        assertEquals(0, Select.from(AlertCounter.class).fetch().size());
    }

    @Test
    public void theDrawerBadgeCapsTheCountAt500() throws Exception {
        AppHost.ensureServer();
        AppHost.launch(null);
        PushListenerService service = Robolectric.buildService(PushListenerService.class).create().get();
        Bundle data = new Bundle();
        data.putString(PushListenerService.EXTRA_JSON_BODY,
                "{\"alerts\":[{\"alertId\":\"a1\",\"resultCount\":450},{\"alertId\":\"a2\",\"resultCount\":60}],\"version\":1}");
        service.onMessageReceived("pinpoint", data);

        Activity home = AppHost.launch(null);

        assertEquals("500+", ((TextView) home.findViewById(R.id.alert_item_badge_view_counter)).getText().toString());
    }
}

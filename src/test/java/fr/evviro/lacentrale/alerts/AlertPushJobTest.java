package fr.evviro.lacentrale.alerts;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import amazonawsmobile.PushListenerService;
import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.listing.ListingSteps;
import fr.evviro.lacentrale.ui.alerts.AlertsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An alerts push stores the new result counts, shown in the drawer; its link opens the alerts, which show them. */
@RunWith(RobolectricTestRunner.class)
public class AlertPushJobTest {

    @Test
    public void anAlertsPushStoresTheCountersAndItsLinkOpensTheAlerts() throws Exception {
        AppHost.ensureServer();
        Activity listing = ListingSteps.searchAuto("Diesel");
        ListingSteps.createAlert(listing);
        String alertId = ListingSteps.serverAlerts().get(0).getAsJsonObject().get("id").getAsString();

        Intent push = new Intent().putExtra(PushListenerService.EXTRA_JSON_BODY,
                "{\"alerts\":[{\"alertId\":\"" + alertId + "\",\"resultCount\":3}],\"version\":1}");
        Robolectric.buildService(PushListenerService.class, push).create().startCommand(0, 1);

        // The user opens the app: the drawer's "Mes alertes" entry shows the new results.
        Activity home = AppHost.launch(null);
        assertEquals("3", ((TextView) home.findViewById(R.id.alert_item_badge_view_counter)).getText().toString());

        // A tap on the notification opens its link.
        Activity alerts = AppHost.launch("lacentrale://alerts/" + alertId);

        assertEquals(AlertsActivity.class, alerts.getClass());
        assertTrue(alerts.getIntent().getBooleanExtra(AlertsActivity.EXTRA_STARTED_FROM_PUSH, false));
        ListingSteps.await(() -> ((android.widget.ListView) alerts.findViewById(R.id.alerts_list)).getChildCount() == 1);
        assertEquals("3", ((TextView) alerts.findViewById(R.id.alert_counter)).getText().toString());
    }
}

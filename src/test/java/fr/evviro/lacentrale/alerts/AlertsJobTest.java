/*
 * Creates one alert from a diesel auto search, then adds a second one for the same push token
 * straight on the server, so the alerts screen must list what the server holds and not only what
 * the phone made. One alert is deleted with a long press and the dialog's positive button, then
 * all through the options menu. After each step the test awaits the list and the server's count,
 * so both removals are checked on the server side. The home activity stays open throughout,
 * because the alerts screen is followed from the intent it starts.
 */
package fr.evviro.lacentrale.alerts;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.ListView;


import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.listing.ListingSteps;
import fr.evviro.lacentrale.ui.alerts.AlertsActivity;

import static org.junit.Assert.assertEquals;

/** The alerts created are listed under "Mes alertes"; one is deleted, then all. */
@RunWith(RobolectricTestRunner.class)
public class AlertsJobTest {

    @Test
    public void alertsAreListedThenOneIsDeletedThenAll() throws Exception {
        AppHost.ensureServer();
        Activity home = AppHost.launch(null);
        ListingSteps.answer(ListingSteps.research("auto"), "energies", "Diesel");
        Activity listing = ListingSteps.search(home);
        ListingSteps.createAlert(listing);
        // A second alert of this device, made on another install: the server has it, the phone not yet.
        String made = ListingSteps.serverAlerts().get(0).getAsJsonObject().get("searchParameters").getAsString();
        // Swapping the energy in the copied parameters makes the second alert differ from the
        // first. pushToken ties it to this device, so the server returns it with the phone's own
        // alert.
        ListingSteps.serverCreateAlert(ListingSteps.pushToken(), made.replace("energies=DIESEL", "energies=ESSENCE"));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_alerts, 0);
        Activity alerts = ListingSteps.followNext(home);

        assertEquals(AlertsActivity.class, alerts.getClass());
        assertEquals("Mes alertes", alerts.getTitle().toString());
        ListView list = alerts.findViewById(R.id.alerts_list);
        // A count of 2 proves the list came from the server, since only one of these alerts was
        // made on the phone.
        ListingSteps.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // A long press on an alert, then "delete".
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // button1 is the dialog's positive button, here the one that confirms the delete.
        ListingSteps.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        ListingSteps.await(() -> "Alerte supprimée.".equals(ShadowToast.getTextOfLatestToast())
                && list.getAdapter().getCount() == 1);
        // Checks that the delete reached the server and did not only drop the row from the list.
        assertEquals(1, ListingSteps.serverAlerts().size());

        // The menu's "delete all".
        alerts.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.menu_delete_all_alerts));
        ListingSteps.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        // The empty view shows only once the list has no rows left, after the server has confirmed
        // the delete-all.
        ListingSteps.await(() -> alerts.findViewById(R.id.alerts_list_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ListingSteps.serverAlerts().size());
    }
}

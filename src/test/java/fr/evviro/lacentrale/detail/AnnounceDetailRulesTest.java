/*
 * Checks rules of the announce detail that depend on the announce. These are which parts and menu
 * items show, how a low-level showroom opens, what survives a Parcel round trip, and which page
 * the pager opens on. Each fixture announce, opened through DetailSteps.openDetail against the
 * AppHost server, is picked for the trait under test.
 */
package fr.evviro.lacentrale.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.announce.detail.NewAnnounceDetailFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;

import static fr.evviro.lacentrale.detail.DetailSteps.menu;
import static fr.evviro.lacentrale.detail.DetailSteps.openDetail;
import static fr.evviro.lacentrale.detail.DetailSteps.started;
import static fr.evviro.lacentrale.detail.DetailSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the announce detail offers depending on the announce, and where its pager starts. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceDetailRulesTest {

    /**
     * isShown is true only when the view and all its ancestors are visible, so a hidden parent
     * also counts as not shown.
     */
    private static boolean sheetShown(Activity detail) {
        return detail.findViewById(R.id.vehicle_technical_sheet).isShown();
    }

    @Test
    public void theTechnicalSheetIsOfferedOnlyForACarThatHasOne() {
        assertTrue(sheetShown(openDetail("auto", "E70010003")));
        // A moto announce, for which the sheet must be hidden.
        assertFalse(sheetShown(openDetail("moto", "E70010213")));
    }

    @Test
    public void theQuotationMenuShowsOnlyWhenTheAnnounceHasAQuote() {
        // The moto announce has a quote, and the scooter announce has none.
        assertTrue(menu(openDetail("moto", "E70010213")).findItem(R.id.detail_menu_quotation).isVisible());
        assertFalse(menu(openDetail("scooter", "E70010262")).findItem(R.id.detail_menu_quotation).isVisible());
    }

    @Test
    public void aShowroomBelowLevel2OpensInTheBrowser() {
        Activity detail = openDetail("auto", "E70010038"); // Sud Auto Occasions, level 1

        tap(detail, "Sud Auto Occasions");

        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The showroom opens as a VIEW intent on a web address, not as an in-app screen.
        assertTrue(intent.getDataString(), intent.getDataString().startsWith("http"));
    }

    @Test
    public void aDetailRebuiltFromAParcelKeepsIts360PhotosMileageAndOwner() {
        AnnounceDetailActivity detail = (AnnounceDetailActivity) openDetail("auto", "E70010003");
        VehicleAnnounceDetail shown = null;
        // The fragment manager can hold other fragments; the last NewAnnounceDetailFragment found
        // supplies the private "detail" it shows.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof NewAnnounceDetailFragment) {
                shown = ReflectionHelpers.getField(page, "detail");
            }
        }
        Parcel parcel = Parcel.obtain();
        shown.writeToParcel(parcel, 0);
        // The read position must go back to the start before reading, or createFromParcel would
        // begin at the end of what was written.
        parcel.setDataPosition(0);

        VehicleAnnounceDetail rebuilt = VehicleAnnounceDetail.CREATOR.createFromParcel(parcel);

        // Only the 360 photo's presence is checked; the mileage and owner id must equal the values
        // before the round trip.
        assertNotNull(rebuilt.getPhoto360());
        assertEquals(shown.getAverageMileage(), rebuilt.getAverageMileage());
        assertEquals(shown.getOwnerCorrelationId(), rebuilt.getOwnerCorrelationId());
    }

    @Test
    public void thePagerStartsOnTheGivenAnnounceKeptInRange() {
        AppHost.ensureServer();
        ArrayList<String> two = new ArrayList<>(Arrays.asList("E70010003", "E70010010"));

        // With two ids, position 1 stays 1, 5 falls back to the last index 1, and -1 goes to 0.
        assertEquals(1, page(Intents.createAnnounceDetail(RuntimeEnvironment.getApplication(), 1, "auto", two, ATInternet.From.SEARCH)));
        assertEquals(1, page(Intents.createAnnounceDetail(RuntimeEnvironment.getApplication(), 5, "auto", two, ATInternet.From.SEARCH)));
        assertEquals(0, page(Intents.createAnnounceDetail(RuntimeEnvironment.getApplication(), -1, "auto", two, ATInternet.From.FAVORITE)));
    }

    private static int page(Intent intent) {
        // setup() runs create through resume, so the pager has set its current item before it is
        // read.
        Activity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, intent).setup().get();
        return ((ViewPager) detail.findViewById(R.id.announce_detail_pager)).getCurrentItem();
    }
}

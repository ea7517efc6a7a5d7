/*
 * Opens an announce detail through the app host, against the stub server, and taps the action of
 * its technical sheet block. It then checks the sheet activity's list count and some of the texts
 * it shows. The 360 tests reuse openDetail.
 */
package fr.evviro.lacentrale.technical;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.technical.TechnicalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The technical sheet of a car, opened from its detail. */
@RunWith(RobolectricTestRunner.class)
public class TechnicalJobTest {

    @Test
    public void theDetailsSheetActionListsTheCategoriesAndTheirItems() {
        Activity detail = openDetail("E70010003");

        // The action id is looked up inside the technical sheet block, so an action with the same
        // id in another block cannot be clicked instead.
        detail.findViewById(R.id.vehicle_technical_sheet).findViewById(R.id.announce_detail_action).performClick();
        Activity sheet = AppHost.follow(shadowOf(detail).getNextStartedActivity(), 10_000);

        assertEquals(TechnicalActivity.class, sheet.getClass());
        // 3 categories (headers) and their 10 items
        assertEquals(13, ((RecyclerView) sheet.findViewById(R.id.technical_list)).getAdapter().getItemCount());
        List<String> texts = AppHost.visibleTexts(sheet);
        assertTrue(texts.toString(), texts.containsAll(List.of("Fiche technique", "Moteur", "Cylindrée", "999 cm3")));
    }

    /** The detail of one announce, as the listing opens it. */
    static Activity openDetail(String reference) {
        // The server must be up before launch. Launch starts the app from its launcher intent with
        // location granted and a GPS fix, so the detail opens in a running app.
        AppHost.ensureServer();
        AppHost.launch(null);
        // The detail opens at position 0 of a one-reference list, in the auto category, tracked as
        // opened from search. follow waits up to 10,000 ms for the app to rest.
        return AppHost.follow(Intents.createAnnounceDetail(RuntimeEnvironment.getApplication(), 0, "auto",
                new ArrayList<>(Collections.singletonList(reference)), ATInternet.From.SEARCH), 10_000);
    }
}

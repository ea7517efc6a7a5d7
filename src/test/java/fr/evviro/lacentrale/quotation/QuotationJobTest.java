/*
 * Drives the quotation flow through real activities: the search screen, the version listing, then
 * the detail, where the refined estimate and one similar announce are checked. Each screen is
 * reached by taking the intent the previous one started and passing it to AppHost.follow with a 10
 * 000 ms limit. waitFor covers texts that change only after a background answer. The expected
 * strings are the app's French texts and the server's data for this Renault model, so a change to
 * either breaks them.
 */
package fr.evviro.lacentrale.quotation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import ollie.query.Select;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.model.QuotationHistory;
import fr.evviro.lacentrale.ui.announce.detail.AnnounceDetailActivity;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.listing.QuotationListingActivity;

import static fr.evviro.lacentrale.quotation.QuotationSteps.answer;
import static fr.evviro.lacentrale.quotation.QuotationSteps.searchButtonText;
import static fr.evviro.lacentrale.quotation.QuotationSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Make, model and year from the drawer's quotation search, the versions, then the estimate refined. */
@RunWith(RobolectricTestRunner.class)
public class QuotationJobTest {

    @Test
    public void brandModelYearListTheVersionsThenTheChosenOneIsQuotedAndRefined() {
        Activity search = QuotationSteps.openQuotationSearch();
        answer(search, "Marque", "RENAULT");
        answer(search, "Modèle", "CLIO");
        answer(search, "Année", "2020");
        // The button label carries the number of matching versions, so waiting for it makes sure
        // all three answers count before the tap.
        waitFor(() -> searchButtonText(search).equals("Voir les 2 versions"));

        // Clicked without idling the main looper, and the started intent is read right after.
        search.findViewById(R.id.search_button).performClick();
        Activity listing = AppHost.follow(shadowOf(search).getNextStartedActivity(), 10_000);
        assertEquals(QuotationListingActivity.class, listing.getClass());
        assertEquals("2 versions", listing.getTitle().toString());
        ListView versions = listing.findViewById(R.id.quotation_list);
        assertEquals("1.0 TCE 90 ZEN", ((QuotationVersion) versions.getAdapter().getItem(0)).getDetail());

        // Position 0 is the version checked above, so the detail must show that one.
        versions.performItemClick(null, 0, 0);
        Activity detail = AppHost.follow(shadowOf(listing).getNextStartedActivity(), 10_000);
        assertEquals(QuotationDetailActivity.class, detail.getClass());
        assertEquals("RENAULT CLIO", text(detail, R.id.quotation_model));
        assertEquals("Cote brute", text(detail, R.id.quotation_title));
        // The amount comes from the server, so the price is matched by pattern (digits, either
        // kind of space, commas, dots); the message argument shows the text on failure.
        assertTrue(text(detail, R.id.quotation_price), text(detail, R.id.quotation_price).matches(" : [\\d\\s ,.]+ €"));
        // The quotation shown is kept as the last one, for the quotation home's block.
        assertEquals("1.0 TCE 90 ZEN", Select.from(QuotationHistory.class).fetchSingle().getDetail());

        ((EditText) detail.findViewById(R.id.mileage_input)).setText("20000");
        ((EditText) detail.findViewById(R.id.zipcode_input)).setText("75011");
        // Mileage and postcode are set before the tap; the title turning to "Cote affinée" shows
        // that the refined answer arrived.
        detail.findViewById(R.id.refine).performClick();
        waitFor(() -> text(detail, R.id.quotation_title).equals("Cote affinée"));
        assertTrue(text(detail, R.id.quotation_refined_raw).startsWith("Cote brute : "));

        // The announce of that model and year is offered as similar; a tap opens its detail.
        assertEquals("1 annonce de RENAULT CLIO", text(detail, R.id.similar_announces_title));
        // The first similar slot must be visible and must open the announce detail with category
        // "auto" and a one-item id list.
        View similar = detail.findViewById(R.id.similar_announce_1);
        assertEquals(View.VISIBLE, similar.getVisibility());
        similar.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("auto", next.getStringExtra(AnnounceDetailActivity.ANNOUNCE_CATEGORY));
        assertEquals(Collections.singletonList("E70010003"), next.getStringArrayListExtra("ANNOUNCE_IDS"));
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

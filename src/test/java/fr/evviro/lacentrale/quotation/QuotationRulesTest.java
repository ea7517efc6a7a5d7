/*
 * Checks three quotation rules through the real screens under Robolectric: an optional answer
 * narrows the version count, a changed brand clears the answers that follow it, and the search
 * screen shows the latest saved quotation. The steps in QuotationSteps answer the criteria one by
 * one, and waitFor keeps the main looper running until the search button text shows the expected
 * count. The third test first writes two QuotationHistory records and then opens the search
 * screen. Only the newer record is expected on that screen, and it is expected to open the detail
 * screen.
 */
package fr.evviro.lacentrale.quotation;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.model.QuotationHistory;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.search.criteria.QuotationCriteriaViewItem;

import static fr.evviro.lacentrale.quotation.QuotationJobTest.text;
import static fr.evviro.lacentrale.quotation.QuotationSteps.answer;
import static fr.evviro.lacentrale.quotation.QuotationSteps.searchButtonText;
import static fr.evviro.lacentrale.quotation.QuotationSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quotation rules: the versions narrowed by the optional answers, the research steps, the last quotation block. */
@RunWith(RobolectricTestRunner.class)
public class QuotationRulesTest {

    @Test
    public void anOptionalAnswerKeepsTheMatchingVersionWhoseDetailOpensStraightAndRefusesARefineWithoutZipCode() {
        Activity search = QuotationSteps.openQuotationSearch();
        answer(search, "Marque", "RENAULT");
        answer(search, "Modèle", "CLIO");
        answer(search, "Année", "2020");
        // The count arrives asynchronously, so the test polls the button text until the three
        // required answers have narrowed the list to two versions.
        waitFor(() -> searchButtonText(search).equals("Voir les 2 versions"));

        // The energies offered are those of the 2 versions; the diesel one is kept.
        answer(search, "Énergie", "DIESEL");
        // With one version left, the label switches to the singular form "Voir 1 version".
        waitFor(() -> searchButtonText(search).equals("Voir 1 version"));

        search.findViewById(R.id.search_button).performClick();
        // The search button starts the detail screen without Robolectric running it, so
        // AppHost.follow takes the started intent and waits up to 10 s for the screen.
        Activity detail = AppHost.follow(shadowOf(search).getNextStartedActivity(), 10_000);
        assertEquals(QuotationDetailActivity.class, detail.getClass());
        assertEquals("1.5 BLUE DCI 100 INTENS", text(detail, R.id.quotation_version));

        detail.findViewById(R.id.refine).performClick(); // mileage and zip code left empty
        // The refine click is refused with the alert_message_cote toast, and the title still reads
        // "Cote brute", so the raw quotation is not replaced.
        assertEquals(detail.getString(R.string.alert_message_cote), ShadowToast.getTextOfLatestToast());
        assertEquals("Cote brute", text(detail, R.id.quotation_title));
    }

    @Test
    public void changingTheBrandClearsTheLaterAnswersAndTheModelsFollowTheNewBrand() {
        Activity search = QuotationSteps.openQuotationSearch();
        answer(search, "Marque", "RENAULT");
        answer(search, "Modèle", "CLIO");
        answer(search, "Année", "2020");
        // Waiting for the enabled button makes sure the first full set of answers has been applied
        // before the brand is changed.
        waitFor(() -> search.findViewById(R.id.search_button).isEnabled());

        answer(search, "Marque", "PEUGEOT");

        assertEquals("PEUGEOT", answerShown(search, "Marque"));
        // The answers given after the brand are blanked, the button is disabled and goes back to
        // "Rechercher", so a new model and year must be given before counting resumes.
        assertEquals("", answerShown(search, "Modèle"));
        assertEquals("", answerShown(search, "Année"));
        assertFalse(search.findViewById(R.id.search_button).isEnabled());
        assertEquals("Rechercher", searchButtonText(search));
        answer(search, "Modèle", "308");
        answer(search, "Année", "2018");
        waitFor(() -> searchButtonText(search).equals("Voir les 2 versions"));
    }

    @Test
    public void theSearchScreenShowsTheLatestQuotationWhichOpensItsDetail() {
        NavigationActivity home = (NavigationActivity) QuotationSteps.home();
        // 86_400_000 ms is 24 h, so this record is one day older than the one written next with
        // the current time.
        history(5001, "RENAULT", "CLIO", "1.0 TCE 90 ZEN", 12350, new Date(System.currentTimeMillis() - 86_400_000L));
        history(5005, "PEUGEOT", "208", "1.2 PURETECH 100 ALLURE", 15480, new Date());

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_quotation));
        Activity search = AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);

        List<String> texts = AppHost.visibleTexts(search);
        // Only the most recent history (PEUGEOT 208, dated now) is shown, and the day-old RENAULT
        // CLIO is not.
        assertTrue(texts.toString(), texts.contains("PEUGEOT 208"));
        assertFalse(texts.toString(), texts.contains("RENAULT CLIO"));
        // These texts come from the fixed fields set in history(): gear box "Mécanique", 5 doors
        // and power 5.
        assertTrue(texts.toString(), texts.contains("Mécanique") && texts.contains("5 portes") && texts.contains("5 CV"));

        search.findViewById(R.id.content).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        // The detail intent carries the saved version as a parcelable extra, and its detail string
        // is the one given to history().
        QuotationVersion version = next.getParcelableExtra(QuotationDetailActivity.EXTRA_VERSION);
        assertEquals("1.2 PURETECH 100 ALLURE", version.getDetail());
        Activity detail = AppHost.follow(next, 10_000);
        assertEquals("PEUGEOT 208", text(detail, R.id.quotation_model));
        // The price loads after the screen opens, so the test waits for the text to end with the
        // euro sign.
        waitFor(() -> text(detail, R.id.quotation_price).endsWith(" €"));
    }

    /**
     * Writes one history record with the varying fields taken from the arguments and every other
     * field fixed, so two calls differ only by id, brand, model, detail, quote and date.
     */
    private static void history(long id, String brand, String model, String detail, int quote, Date date) {
        QuotationHistory history = new QuotationHistory();
        history.setId(id);
        history.setCategory("auto");
        history.setBrand(brand);
        history.setModel(model);
        history.setDetail(detail);
        history.setGearBox("Mécanique");
        history.setDoors(5);
        history.setEnergy("ESSENCE");
        history.setPower(5);
        history.setCylindree(999);
        history.setYear(2020);
        history.setRawQuotation(quote);
        history.setAverageMilage(12000);
        QuotationHistory.add(history);
        // The date is set after add and just before save, so the saved record carries the date
        // passed in.
        history.setDate(date);
        history.save();
    }

    /** The answer the criteria list shows for the criterion with this label. */
    private static String answerShown(Activity search, String label) {
        ListView list = search.findViewById(R.id.criteria_list);
        int position = QuotationSteps.find(list.getAdapter(), label);
        // getView is called with a null convertView, which builds a fresh row for the position
        // whether or not it is on screen, and the shown answer is read from that row.
        QuotationCriteriaViewItem row = (QuotationCriteriaViewItem) list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.criteria_answer1)).getText().toString();
    }
}

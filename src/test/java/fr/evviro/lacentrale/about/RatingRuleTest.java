/*
 * Checks the home screen's rating prompt by counting visits. setUp launches the home once and
 * builds a second home activity, and each visits(n) runs that activity through pause, stop, start
 * and resume n more times. The prompt counts as shown when its question text is among the visible
 * texts. Visit counts in the tests add to the two from setUp, so visits(2) then visits(1) reaches
 * the fifth visit.
 */
package fr.evviro.lacentrale.about;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating prompt on the home screen: on the fifth visit, again five visits after it was closed (cross or back),
 * never again once answered.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingRuleTest {

    private static final String PROMPT = "Vous aimez l'application ?";

    /**
     * Every visit, click and check goes to this controller's activity, not to the one AppHost
     * launched.
     */
    private ActivityController<AnnounceSearchActivity> home;

    @Before
    public void setUp() {
        AppHost.ensureServer();
        AppHost.launch(null); // the first visit of the home screen
        home = Robolectric.buildActivity(AnnounceSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnnounceSearchActivity.class)).setup(); // the second
    }

    @Test
    public void thePromptShowsOnTheFifthVisitAndFiveVisitsAfterItsCrossClosedIt() {
        // Visits three and four: still no prompt.
        visits(2);
        assertFalse(promptShown());
        visits(1);
        assertTrue(promptShown());

        click(R.id.rating_close);
        assertFalse(promptShown());
        // Four visits after the cross closed it is one too few; the fifth brings the prompt back.
        visits(4);
        assertFalse(promptShown());
        visits(1);
        assertTrue(promptShown());
    }

    @Test
    public void backClosesThePromptOnlyAndAnAnsweredPromptNeverShowsAgain() {
        visits(3);
        // Back on the fifth visit, with the prompt up, only hides the prompt and leaves the
        // activity running.
        home.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(promptShown());
        assertFalse(home.get().isFinishing());

        // Five more visits bring the prompt back so it can be answered.
        visits(5);
        click(R.id.rating_dissatisfied);
        assertEquals("Merci pour votre retour !", ShadowToast.getTextOfLatestToast());
        assertFalse(promptShown());
        visits(10);
        assertFalse(promptShown());
    }

    /** The user leaves the home screen and comes back to it. */
    private void visits(int count) {
        for (int i = 0; i < count; i++) {
            home.pause().stop().start().resume();
            // Idling the main looper runs work the lifecycle posted, so the prompt has settled
            // before it is checked.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void click(int id) {
        home.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean promptShown() {
        return AppHost.visibleTexts(home.get()).contains(PROMPT);
    }
}

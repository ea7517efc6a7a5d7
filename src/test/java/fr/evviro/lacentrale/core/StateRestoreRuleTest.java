/*
 * Launches the app once, then builds the home search screen directly with the WITH_PUB extra so it
 * creates its interstitial view. It then recreates the screen and reads two private fields by
 * reflection. The flag saved through Icepick must come back true, and the interstitial field must
 * stay null after recreation, so the advertisement is not built a second time.
 */
package fr.evviro.lacentrale.core;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import apphost.AppHost;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** A screen's @State fields survive its recreation (Icepick through AnnounceSearchActivity$$Icepick). */
@RunWith(RobolectricTestRunner.class)
public class StateRestoreRuleTest {

    @Test
    public void theHomeInterstitialShownOnceIsNotShownAgainWhenTheScreenIsRecreated() {
        AppHost.ensureServer();
        AppHost.launch(null);
        // setup runs the activity through create, start and resume; with WITH_PUB set to true, the
        // interstitial field is filled by then.
        ActivityController<AnnounceSearchActivity> home = Robolectric.buildActivity(AnnounceSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnnounceSearchActivity.class).putExtra("WITH_PUB", true)).setup();
        assertNotNull(field(home.get(), "iav"));

        // recreate saves the instance state, destroys the activity and builds a new one from that
        // state, so home.get() returns a different instance afterwards.
        home.recreate();

        assertEquals(true, field(home.get(), "mAdvertisementWasDisplayed"));
        // A null iav on the new instance shows the restored flag stopped the interstitial from
        // being created again.
        assertNull(field(home.get(), "iav"));
    }

    /**
     * Reads a private field of AnnounceSearchActivity by name; a renamed or missing field becomes
     * an AssertionError, so the test fails instead of erroring.
     */
    private static Object field(Object target, String name) {
        try {
            Field field = AnnounceSearchActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

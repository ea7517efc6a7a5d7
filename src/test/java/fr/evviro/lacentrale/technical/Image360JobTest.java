/*
 * Opens an announce detail, taps its 360 switch and follows into the 360 viewer. It checks that
 * each web view loads its bundled asset page and, once that page finishes, gets a script holding
 * the announce's photo addresses. The exterior turn comes first. After the inside button, the
 * interior panorama replaces it on screen.
 */
package fr.evviro.lacentrale.technical;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.threesixty.Image360Activity;
import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 360° views of an announce, opened from its detail's photos. */
@RunWith(RobolectricTestRunner.class)
public class Image360JobTest {

    @Test
    public void the360ButtonShowsTheExteriorTurnThenTheInteriorPanorama() {
        Activity detail = TechnicalJobTest.openDetail("E70010003");

        detail.findViewById(R.id.switch_360).performClick();
        Activity viewer = AppHost.follow(shadowOf(detail).getNextStartedActivity(), 10_000);
        assertEquals(Image360Activity.class, viewer.getClass());

        // The photo path is the announce reference in lower case. The exterior script is expected
        // to list the ext_N_hd.jpg frames under it, starting at frame 0.
        String path = "https://photos.autolisting.example/360/e70010003/";
        WebView exterior = viewer.findViewById(R.id.vehicle_exterior_view);
        assertEquals(View.VISIBLE, exterior.getVisibility());
        String script = loadedScript(exterior, "file:///android_asset/exterior/index.html");
        // The script is passed as the assertion message, so a failing check prints it.
        assertTrue(script, script.contains("var images = ['" + path + "ext_0_hd.jpg', '" + path + "ext_1_hd.jpg',"));
        assertTrue(script, script.contains("init(images);"));

        viewer.findViewById(R.id.inside_button).performClick();
        WebView interior = viewer.findViewById(R.id.vehicle_interior_view);
        assertEquals(View.GONE, exterior.getVisibility());
        assertEquals(View.VISIBLE, interior.getVisibility());
        script = loadedScript(interior, "file:///android_asset/interior/index.html");
        assertTrue(script, script.contains("\"url\": \"https://photos."));
        assertTrue(script, script.contains("new init360();"));
    }

    /** Checks the page the view loaded, then lets it finish: returns the script run on it. */
    private static String loadedScript(WebView view, String page) {
        ShadowWebView shadow = shadowOf(view);
        assertEquals(page, shadow.getLastLoadedUrl());
        // Finishing the page is what makes the view's client load its script. The shadow then
        // records that script as the last loaded URL, which is returned.
        shadow.getWebViewClient().onPageFinished(view, page);
        return shadow.getLastLoadedUrl();
    }
}

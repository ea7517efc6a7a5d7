/*
 * Builds WebViewActivity directly with Robolectric, once from the privacy-policy intent and once
 * from a bare URL extra. The first test checks the loading view stays visible until the
 * page-finished callback fires, which the test triggers itself. The second checks that, without a
 * title, the toolbar title is empty and the up button finishes the screen.
 */
package fr.evviro.lacentrale.core;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.external.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screen: the loading view until the page has finished, its title, and up as back. */
@RunWith(RobolectricTestRunner.class)
public class WebViewRuleTest {

    @Test
    public void theLoadingViewStaysUntilThePageHasFinishedLoading() {
        AppHost.ensureServer();
        // The privacy-policy intent supplies the URL and the toolbar title checked below.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                Intents.createPrivacyPolicyIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        WebView webView = screen.findViewById(R.id.webview);
        View loading = screen.findViewById(fr.evviro.common.R.id.loading);
        assertEquals("Politique de confidentialité", screen.getSupportActionBar().getTitle());
        // The loading view is visible from the start, before any page event.
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
        // itself with the last URL the screen asked for.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());

        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void withoutATitleTheToolbarIsEmptyAndUpCloses() {
        AppHost.ensureServer();
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                        .putExtra(WebViewActivity.EXTRA_URL, "https://www.autosite.example/")).setup().get();
        // With only EXTRA_URL set, the title is the empty string, not null.
        assertEquals("", screen.getSupportActionBar().getTitle());

        // android.R.id.home is the toolbar's up button; selecting it finishes the screen like
        // back.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));

        assertTrue(screen.isFinishing());
    }
}

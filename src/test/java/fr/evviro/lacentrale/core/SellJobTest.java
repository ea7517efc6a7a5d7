package fr.evviro.lacentrale.core;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.account.Steps;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.external.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user picks "sell" in the drawer and gets the sell form, signed in through the autologin link. */
@RunWith(RobolectricTestRunner.class)
public class SellJobTest {

    @Test
    public void theDrawersSellEntryOpensTheSellFormThroughTheAutologinLink() {
        AnnounceSearchActivity home = (AnnounceSearchActivity) Steps.home();
        Steps.login(home, "demo@example.com", "demo1234");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login started is behind us
        }

        home.getNavigationView().getMenu().performIdentifierAction(R.id.nav_sell, 0);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity sell = AppHost.follow(next, 5_000);

        assertEquals(WebViewActivity.class, sell.getClass());
        assertEquals("Vendre", ((WebViewActivity) sell).getSupportActionBar().getTitle());
        String url = shadowOf((WebView) sell.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://www.autos.example/auth.php?jwt=")
                && url.endsWith("&callback=https://www.autosite.example/vendre-voiture.php&fallback=https://www.autosite.example/vendre-voiture.php"));
        // Back from the form returns to the screen it was opened from.
        assertFalse(home.isFinishing());
    }
}

/*
 * Drives the about flow in Robolectric: it opens the about screen from the home drawer, then
 * clicks its legal notice, privacy and share entries in turn. Each intent an activity starts is
 * taken from the shadow application's queue and brought up with AppHost.follow, then checked by
 * activity class and by the URL its WebView last loaded. The share entry is only inspected as an
 * intent: a chooser wrapping a send intent whose text ends with the store address for the running
 * package. Every click goes to the same about activity.
 */
package fr.evviro.lacentrale.about;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.about.AboutActivity;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.external.WebViewActivity;
import fr.evviro.lacentrale.ui.len.LenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the drawer, the about screen, then its legal notice, privacy page and share entries. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest {

    @Test
    public void theAboutScreenOpensTheLegalNoticeThePrivacyPageAndTheShareChooser() {
        AppHost.ensureServer();
        NavigationActivity home = (NavigationActivity) AppHost.launch(null);
        home.getNavigationView().getMenu().performIdentifierAction(R.id.nav_about, 0);
        Activity about = AppHost.follow(app().getNextStartedActivity(), 5_000);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("Informations", about.getTitle().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // Following the drawer item also finishes the home activity that opened the about screen.
        assertTrue(home.isFinishing());

        about.findViewById(R.id.about_legal_notice).performClick();
        Activity legal = AppHost.follow(app().getNextStartedActivity(), 5_000);
        assertEquals(LenActivity.class, legal.getClass());
        assertEquals("file:///android_asset/legal.html", shadowOf((WebView) legal.findViewById(R.id.lenWebView)).getLastLoadedUrl());

        about.findViewById(R.id.about_privacy_policy).performClick();
        Activity privacy = AppHost.follow(app().getNextStartedActivity(), 5_000);
        assertEquals(WebViewActivity.class, privacy.getClass());
        assertEquals("https://www.autosite.example/politiqueconfidentialite.php", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());

        about.findViewById(R.id.about_share).performClick();
        // Not followed: the chooser is only read as an intent, and the send intent it wraps is in
        // EXTRA_INTENT.
        Intent chooser = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the text is fixed, built from the running package name, so the wording
        // before it can change.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + about.getPackageName()));
    }

    /**
     * Shadow of the running application, whose getNextStartedActivity removes and returns the next
     * intent an activity started.
     */
    private static org.robolectric.shadows.ShadowApplication app() {
        Application application = RuntimeEnvironment.getApplication();
        return shadowOf(application);
    }
}

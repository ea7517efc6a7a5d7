/*
 * Launches the app with links that come from outside, through AppHost against the server ensured
 * first. It checks which screen opens and what that screen shows.
 */
package fr.evviro.lacentrale.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A link to a brand and model's used cars, opened from outside the app, shows that model's listing. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkJobTest {

    @Test
    public void aBrandAndModelLinkOpensTheListingOfThatModel() {
        AppHost.ensureServer();

        // An http link naming the brand and model "renault-clio".
        Activity screen = AppHost.launch("http://www.carlistings.example/occasion-voiture-modele-renault-clio.html");

        assertEquals(AnnounceListingActivity.class, screen.getClass());
        // The listing title counts two announces, and the visible texts include both Clio
        // generations.
        assertEquals("2 annonces", screen.getTitle().toString());
        List<String> texts = AppHost.visibleTexts(screen);
        assertTrue(texts.toString(), texts.contains("RENAULT CLIO V") && texts.contains("RENAULT CLIO IV"));
        // Only the links DeepLinkingHelper handles open the app: an https one does not.
        Intent https = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carlistings.example/occasion-voiture-modele-renault-clio.html"));
        // Limiting the intent to the app's own package makes resolveActivity return null unless
        // one of the app's activities declares this https link.
        assertNull(screen.getPackageManager().resolveActivity(https.setPackage(screen.getPackageName()), 0));
    }

    @Test
    public void anOldListingLinkWithARegionAndNoPostalCodeOpensTheListing() {
        AppHost.ensureServer();

        // An old php listing link with a region in its query and no postal code.
        Activity screen = AppHost.launch("http://www.carlistings.example/listing_auto.php?region=75");

        assertEquals(AnnounceListingActivity.class, screen.getClass());
    }
}

/*
 * Opens one announce's detail through DetailSteps and works through its actions in order on that
 * same screen. First the options menu adds and then removes a favorite, and then it shares the
 * announce. Taps then open the price evolution, the seller's showcase and the full-screen photo.
 * Each tap's target is checked from the intent returned by started(), and AppHost.follow then
 * builds the activity that intent names, so its own texts can be checked.
 */
package fr.evviro.lacentrale.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.ui.announce.bigimage.BigImageActivity;
import fr.evviro.lacentrale.ui.announce.saphir.PriceEvolActivity;
import fr.evviro.lacentrale.ui.announce.showCases.ShowCaseDetailsActivity;

import static fr.evviro.lacentrale.account.Steps.waitFor;
import static fr.evviro.lacentrale.detail.DetailSteps.menu;
import static fr.evviro.lacentrale.detail.DetailSteps.openDetail;
import static fr.evviro.lacentrale.detail.DetailSteps.started;
import static fr.evviro.lacentrale.detail.DetailSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An announce opened from the listing shows its detail; favorite, share, price evolution, showcase, photo. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceDetailJobTest {

    @Test
    public void theDetailShowsTheAnnounceAndLeadsToItsActions() {
        // A car announce, looked up by its category and id.
        Activity detail = openDetail("auto", "E70010003");

        List<String> texts = AppHost.visibleTexts(detail);
        // "1/6" is the photo counter of the carousel.
        assertTrue(texts.toString(), texts.containsAll(List.of("RENAULT CLIO V", "13 990 € TTC", "1/6", "Garage du Parc")));

        // Favorite, kept on the device while logged out.
        Menu menu = menu(detail);
        menu.performIdentifierAction(R.id.detail_menu_add_favorite, 0);
        // The favorite change is not immediate, so waitFor polls until the remove item shows, and
        // only then is the add item checked as hidden.
        waitFor(() -> menu.findItem(R.id.detail_menu_remove_favorite).isVisible());
        assertTrue(!menu.findItem(R.id.detail_menu_add_favorite).isVisible());
        menu.performIdentifierAction(R.id.detail_menu_remove_favorite, 0);
        // Removing it brings the add item back, leaving the favorite state as it started.
        waitFor(() -> menu.findItem(R.id.detail_menu_add_favorite).isVisible());

        menu.performIdentifierAction(R.id.detail_menu_share, 0);
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share subject is built from the brand and model.
        assertEquals("Annonce à voir : RENAULT CLIO", share.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(detail, "Évolution du prix");
        // The price evolution screen is built from the intent the tap started, then checked for
        // its heading.
        Activity priceEvol = AppHost.follow(started(), 5_000);
        assertEquals(PriceEvolActivity.class, priceEvol.getClass());
        assertTrue(AppHost.visibleTexts(priceEvol).contains("Dernière variation de prix"));

        tap(detail, "Garage du Parc"); // a pro with a level 3 showroom
        Activity showcase = AppHost.follow(started(), 5_000);
        assertEquals(ShowCaseDetailsActivity.class, showcase.getClass());
        assertTrue(AppHost.visibleTexts(showcase).containsAll(List.of("Garage du Parc", "Vendeur depuis 2009")));

        ((ViewGroup) detail.findViewById(R.id.detail_carousel_images)).findViewById(R.id.image).performClick();
        Activity photos = AppHost.follow(started(), 5_000);
        assertEquals(BigImageActivity.class, photos.getClass());
        // The photo screen shows only the counter, which starts at the first photo.
        assertEquals(List.of("1/6"), AppHost.visibleTexts(photos));
    }
}

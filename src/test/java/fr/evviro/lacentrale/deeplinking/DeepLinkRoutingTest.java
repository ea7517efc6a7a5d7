/*
 * Checks how links are routed among the deep link handlers without opening their screens. For each
 * link, a new SplashscreenActivity is created with a VIEW intent. Its private DeepLinkingHelper is
 * read by reflection, and its private extractUriContext turns the link into the string the
 * handlers match. The handlers are tried in list order, and the first whose isSupportedUri accepts
 * that string is returned; its private fields then show what it parsed. The last test instead runs
 * a full launch and the helper's execute, to check the toast and whether the splash finishes. The
 * splash field is replaced by each newSplashHelper call, so it always belongs to the latest link.
 */
package fr.evviro.lacentrale.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.core.deeplinking.AnnounceDetailDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.DeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.DeepLinkingHelper;
import fr.evviro.lacentrale.core.deeplinking.HomeDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.ListingBrandDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.ListingBrandModelDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.ListingCategoryDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.ListingCommercialModelsDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.PushNotificationAlertsDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.QuotationDetailDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.QuotationHomeDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.QuotationListingDeepLinkingHandler;
import fr.evviro.lacentrale.core.deeplinking.UnrewritedUrlsDeepLinkingHandler;
import fr.evviro.lacentrale.ui.splashscreen.SplashscreenActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Which handler takes a link, and what it reads from it: the handlers as the splash screen registers them, tried
 * in that order as DeepLinkingHelper.execute tries them (the first that supports the link takes it).
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRoutingTest {

    /**
     * An http site root; https links to the same host are not routed (see the last test).
     */
    private static final String SITE = "http://www.carlistings.example";

    /**
     * Set by newSplashHelper to the splash of the latest link. It is the context passed to
     * isSupportedUri and execute.
     */
    private SplashscreenActivity splash;

    @Before
    public void setUp() {
        // Runs before each test, so every test works against the prepared server.
        AppHost.ensureServer();
    }

    @Test
    public void homeLinksOpenTheSearchOfTheirTypeButLeaveTheLinksThatContainThemToTheirOwnHandlers() {
        // The handler's private "type" field holds what it read from the link.
        assertEquals("moto", field(route(SITE + "/moto-occasion"), HomeDeepLinkingHandler.class, "type"));
        // A query string does not stop the match: the link still yields "scooter".
        assertEquals("scooter", field(route(SITE + "/occasion-scooter?xtor=AL-1"), HomeDeepLinkingHandler.class, "type"));
        assertEquals("auto", field(route(SITE + "/voiture-occasion"), HomeDeepLinkingHandler.class, "type"));
        // These contain "/occasion-voiture" and "/moto-occasion" too.
        route(SITE + "/occasion-voiture-marque-renault.html", ListingBrandDeepLinkingHandler.class);
        route(SITE + "/moto-occasion-annonce-E70010003.html", AnnounceDetailDeepLinkingHandler.class);
    }

    @Test
    public void listingLinksGoToTheHandlerOfTheirShape() {
        // Each route call with a class also asserts that the handler found is of that class.
        DeepLinkingHandler brand = route(SITE + "/occasion-moto-marque-harley_davidson.html", ListingBrandDeepLinkingHandler.class);
        // "harley_davidson" is read as "HARLEY-DAVIDSON", upper-cased and with the underscore
        // turned into a dash.
        assertEquals("HARLEY-DAVIDSON", field(brand, ListingBrandDeepLinkingHandler.class, "marque"));
        DeepLinkingHandler model = route(SITE + "/occasion-voiture-modele-renault-clio.html", ListingBrandModelDeepLinkingHandler.class);
        // The brand and model are joined with a slash, so one assertion checks both fields.
        assertEquals("RENAULT/CLIO", field(model, ListingBrandModelDeepLinkingHandler.class, "marque") + "/" + field(model, ListingBrandModelDeepLinkingHandler.class, "modele"));
        DeepLinkingHandler commercial = route(SITE + "/voiture-occasion-renault-clio-clio+v.html", ListingCommercialModelsDeepLinkingHandler.class);
        // "clio+v" is read as "clio v", with the plus read as a space; compare with the dash form
        // in the last link of this test.
        assertEquals("clio v", field(commercial, ListingCommercialModelsDeepLinkingHandler.class, "modeleCommercial"));
        DeepLinkingHandler category = route(SITE + "/utilitaire-occasion-minibus.html", ListingCategoryDeepLinkingHandler.class);
        assertEquals("minibus", field(category, ListingCategoryDeepLinkingHandler.class, "subCategory"));
        // No category links for quads, and four names fit no listing: both fall back to the type's home.
        route(SITE + "/quad-occasion-sportive.html", HomeDeepLinkingHandler.class);
        route(SITE + "/voiture-occasion-renault-clio-clio-v.html", HomeDeepLinkingHandler.class);
    }

    @Test
    public void quotationLinksGoToTheQuotationHomeListingOrDetail() {
        // The plain page gives the type "voiture"; the "_moto" suffix in the next link gives
        // "moto".
        assertEquals("voiture", field(route(SITE + "/lacote_origine.php?xtor=AD-1"), QuotationHomeDeepLinkingHandler.class, "type"));
        assertEquals("moto", field(route(SITE + "/lacote_origine_moto.php"), QuotationHomeDeepLinkingHandler.class, "type"));
        DeepLinkingHandler listing = route(SITE + "/cote-motos-honda-cb+650+r--2020.html", QuotationListingDeepLinkingHandler.class);
        // The five fields are joined with spaces. The "--" before the year leaves the version
        // empty, which is why two spaces sit between "R" and "2020".
        assertEquals("motos HONDA CB 650 R  2020", field(listing, QuotationListingDeepLinkingHandler.class, "type") + " "
                + field(listing, QuotationListingDeepLinkingHandler.class, "brand") + " " + field(listing, QuotationListingDeepLinkingHandler.class, "model") + " "
                + field(listing, QuotationListingDeepLinkingHandler.class, "version") + " " + field(listing, QuotationListingDeepLinkingHandler.class, "year"));
        // For the query-string detail page, the type comes from the page name, not from the query.
        assertEquals("moto", field(route(SITE + "/fiche_cote_moto_flat.php?marque=honda&millesime=2020"), QuotationDetailDeepLinkingHandler.class, "type"));
        // The quotation pages are matched at the start of the path only.
        assertNull(route(SITE + "/fr/lacote_origine.php"));
    }

    @Test
    public void announceLinksOpenTheDetailOfTheirId() {
        // The type is the part before "-occasion-annonce-" and the id is the part after it, with
        // the query left out.
        DeepLinkingHandler detail = route(SITE + "/camping_car-caravane-occasion-annonce-E70010003.html?xtor=EPR-2", AnnounceDetailDeepLinkingHandler.class);
        assertEquals("camping_car-caravane", field(detail, AnnounceDetailDeepLinkingHandler.class, "type"));
        assertEquals("E70010003", field(detail, AnnounceDetailDeepLinkingHandler.class, "id"));
        // A link on the mobile host reaches the same handler.
        assertEquals("E70010010", field(route("http://m.carlistings.example/auto-occasion-annonce-E70010010.html"), AnnounceDetailDeepLinkingHandler.class, "id"));
    }

    @Test
    public void pushLinksOpenTheAlertsWithTheirAlertIdWhenTheyHaveOne() {
        // Push links use the app's own scheme. The id is the path after "alerts", and with none it
        // is the empty string, not null.
        assertEquals("12", field(route("lacentrale://alerts/12"), PushNotificationAlertsDeepLinkingHandler.class, "id"));
        assertEquals("", field(route("lacentrale://alerts"), PushNotificationAlertsDeepLinkingHandler.class, "id"));
        // A null here can mean either that no context was extracted or that no handler accepted
        // it; route(String) does not tell them apart.
        assertNull(route("lacentrale://favorites"));
    }

    @Test
    public void oldListingUrlsNeedTheirQueryString() {
        // An old php listing URL; the type comes from the file name.
        DeepLinkingHandler listing = route(SITE + "/listing_moto.php?marque=HONDA&tri=VE-PRICE", UnrewritedUrlsDeepLinkingHandler.class);
        assertEquals("moto", field(listing, UnrewritedUrlsDeepLinkingHandler.class, "type"));
        // The same path without its query string is accepted by none of the handlers.
        assertNull(route(SITE + "/listing_moto.php"));
    }

    @Test
    public void anUnknownLinkShowsTheErrorAndClosesTheSplashWhileAnotherSitesLinkIsLeftAlone() {
        // A full launch of a site link that no handler takes leaves the app on the splash, which
        // shows the error toast and finishes.
        Activity screen = AppHost.launch(SITE + "/contact.html");
        assertEquals(SplashscreenActivity.class, screen.getClass());
        assertEquals("Ce lien ne peut pas être ouvert dans l'application.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        // Resetting the toasts makes the null check below see only what the next execute shows.
        ShadowToast.reset();
        // The https form of a link that is routed over http.
        execute("https://www.carlistings.example/moto-occasion");
        assertNull(ShadowToast.getLatestToast());
        // Here splash is the one newSplashHelper built for the https link inside execute.
        assertFalse(splash.isFinishing());
    }

    /** The handler that takes the link, checked to be of the given class. */
    private DeepLinkingHandler route(String link, Class<? extends DeepLinkingHandler> expected) {
        DeepLinkingHandler handler = route(link);
        // The link is the failure message, so a failure names it. A null handler is compared as a
        // null class, so an unrouted link fails the assertion instead of throwing.
        assertEquals(link, expected, handler == null ? null : handler.getClass());
        return handler;
    }

    /** The first of a new splash screen's handlers that supports the link, or null (a handler keeps what it read). */
    @SuppressWarnings("unchecked")
    private DeepLinkingHandler route(String link) {
        // A new splash and helper are built for each link, since a handler keeps what it read from
        // the previous one.
        DeepLinkingHelper helper = newSplashHelper(link);
        String uri;
        try {
            // extractUriContext is private, so it is called by reflection. An exception thrown
            // inside it arrives wrapped in InvocationTargetException, a
            // ReflectiveOperationException, and so also surfaces as an AssertionError.
            Method extract = DeepLinkingHelper.class.getDeclaredMethod("extractUriContext", Uri.class);
            extract.setAccessible(true);
            uri = (String) extract.invoke(helper, Uri.parse(link));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Without an extracted context, no handler is tried at all.
        if (uri == null) {
            return null;
        }
        // The list is walked in registration order and the first match wins, as the class comment
        // states for execute.
        for (DeepLinkingHandler handler : (List<DeepLinkingHandler>) field(helper, DeepLinkingHelper.class, "deepLinkingHandlers")) {
            if (handler.isSupportedUri(splash, uri)) {
                return handler;
            }
        }
        return null;
    }

    private void execute(String link) {
        DeepLinkingHelper helper = newSplashHelper(link);
        // Runs the helper's whole dispatch with the intent the splash was created with.
        helper.execute(splash, splash.getIntent());
    }

    private DeepLinkingHelper newSplashHelper(String link) {
        // Only create() is run, so onCreate has built the helper while the activity is neither
        // started nor resumed.
        splash = Robolectric.buildActivity(SplashscreenActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
        return (DeepLinkingHelper) field(splash, SplashscreenActivity.class, "deepLinkingHelper");
    }

    /**
     * getDeclaredField finds only fields declared by owner itself, not inherited ones, which is
     * why the declaring class is passed apart from the target.
     */
    private static Object field(Object target, Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

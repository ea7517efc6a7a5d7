/*
 * Launches quotation links through AppHost and checks the quotation screen that opens. A link
 * naming a version is expected to open its quotation detail, and a link naming only a brand the
 * quotation search. Each test goes through open, which ensures the server before launching.
 */
package fr.evviro.lacentrale.deeplinking;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.search.QuotationSearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Quotation links: the version a link names opens its quotation; a link short of a year opens the quotation search of its type. */
@RunWith(RobolectricTestRunner.class)
public class QuotationDeepLinkTest {

    private static final String SITE = "http://www.carlistings.example";

    @Test
    public void aQuotationListingLinkNamingAVersionOpensThatVersionsQuotation() {
        // The version "1.0+tce+90+zen" and the year 2020 are shown as "1.0 TCE 90 ZEN" and "2020".
        assertQuotationOfClio(open(SITE + "/cote-auto-renault-clio-1.0+tce+90+zen-2020.html"));
    }

    @Test
    public void aQuotationDetailLinkOpensTheQuotationOfItsVersionAndMileage() {
        Activity screen = open(SITE + "/fiche_cote_auto_flat.php?marque=renault&modele=clio&millesime=2020&version=1.0+tce+90+zen&km=30000");
        assertQuotationOfClio(screen);
        // The km value of the query is passed on unchanged, as a string, in the EXTRA_MILEAGE
        // extra of the detail's intent.
        assertEquals("30000", screen.getIntent().getStringExtra(QuotationDetailActivity.EXTRA_MILEAGE));
    }

    @Test
    public void aQuotationLinkWithABrandOnlyOpensTheSearchOfItsTypeWithThatBrand() {
        // The model, version and year are left empty after the brand.
        Activity screen = open(SITE + "/cote-moto-honda----.html");

        assertEquals(QuotationSearchActivity.class, screen.getClass());
        // The visible texts are computed twice; the first result is only the failure message.
        assertTrue(AppHost.visibleTexts(screen).toString(), AppHost.visibleTexts(screen).contains("HONDA"));
    }

    private static Activity open(String link) {
        AppHost.ensureServer();
        return AppHost.launch(link);
    }

    private static void assertQuotationOfClio(Activity screen) {
        assertEquals(QuotationDetailActivity.class, screen.getClass());
        List<String> texts = AppHost.visibleTexts(screen);
        // All three texts must be present at once: model, version and year.
        assertTrue(texts.toString(), texts.contains("RENAULT CLIO") && texts.contains("1.0 TCE 90 ZEN") && texts.contains("2020"));
    }
}

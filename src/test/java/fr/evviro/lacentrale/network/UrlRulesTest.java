/*
 * Checks UrlBuilder's encoding and parameter replacement, and how ApiUrl points a URL at the base
 * held in the system property ApiUrl.PROPERTY. The last test changes that JVM-wide property and
 * puts back its earlier value in finally.
 */
package fr.evviro.lacentrale.network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.evviro.common.service.request.UrlBuilder;
import fr.evviro.common.utils.ApiUrl;

import static org.junit.Assert.assertEquals;

/** How request URLs are built and encoded (UrlBuilder) and pointed at another server (ApiUrl, `lacentrale.api`). */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {

    @Test
    public void valuesAreEncodedButKeepTheirSeparatorsAfterTheJsonOutput() {
        // out=json comes before the added parameter. In the value, ';', the space and Ë are
        // encoded, while ':', ',', '/' and '?' are kept as typed.
        String url = new UrlBuilder("https://search.example/api/v1/").setResourceUrl("search")
                .addParameter("makesModelsCommercialNames", "PEUGEOT:308;CITROËN C3,a/b?").buildUrl();

        assertEquals("https://search.example/api/v1/search?out=json"
                + "&makesModelsCommercialNames=PEUGEOT:308%3BCITRO%C3%8BN%20C3,a/b?", url);
    }

    @Test
    public void escapeAllEncodesTheSeparatorsTooAndALaterValueReplacesTheFirst() {
        UrlBuilder builder = new UrlBuilder("https://x.example/").setResourceUrl("r")
                .addParameter("page", 1).addParameterEscapeAll("version", "a:b/c,d");
        // Adding page again replaces 1 with 2; the map holds values as strings.
        builder.addParameter("page", 2);

        assertEquals("a%3Ab%2Fc%2Cd", builder.getParameters().get("version"));
        assertEquals("2", builder.getParameters().get("page"));
    }

    @Test
    public void theSettingReplacesSchemeHostAndPortAndKeepsPathAndQuery() {
        String saved = System.getProperty(ApiUrl.PROPERTY);
        try {
            System.setProperty(ApiUrl.PROPERTY, "http://127.0.0.1:8080");
            // Scheme, host and port come from the property, while the path and an already encoded
            // query are copied unchanged. A URL with no path maps to the bare property value.
            assertEquals("http://127.0.0.1:8080/api/v1/", ApiUrl.of("https://search.vehicleservices.example/api/v1/"));
            assertEquals("http://127.0.0.1:8080/ws/quote/cote?x=a%20b", ApiUrl.of("https://quotation.autoportal.example/ws/quote/cote?x=a%20b"));
            assertEquals("http://127.0.0.1:8080", ApiUrl.of("https://phone.autoportal.example"));

            // With the property cleared, ApiUrl.of returns the URL as it was given.
            System.clearProperty(ApiUrl.PROPERTY);
            assertEquals("https://phone.autoportal.example", ApiUrl.of("https://phone.autoportal.example"));
        } finally {
            if (saved != null) System.setProperty(ApiUrl.PROPERTY, saved);
        }
    }
}

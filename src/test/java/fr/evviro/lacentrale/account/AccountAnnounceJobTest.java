/*
 * Tests the account announces screen against the AppHost server after a login. The first test
 * waits for the two owned announces, then for each row compares the listing-views figure it shows
 * with a sum it fetches from the stats endpoint for the web and mobile sources. It then checks the
 * intent of the update page opened from the second row. The second test takes a token data source
 * from the Dagger graph by reflection and stores an access token already past its expiry. It then
 * expects a new stats view model to still publish a non-empty list of web events.
 */
package fr.evviro.lacentrale.account;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import apphost.AppHost;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.model.AnnounceAccountStats;
import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceActivity;
import fr.evviro.lacentrale.ui.account.announce.AccountAnnounceItemView;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.external.WebViewActivity;
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My announces with their statistics, also once the access token has expired, and their renew / update / delete pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountAnnounceJobTest {

    @Test
    public void myAnnouncesListTheTwoOwnedAnnouncesWithTheirStatsAndOpenTheUpdatePage() throws Exception {
        AppHost.ensureServer();
        NavigationActivity home = (NavigationActivity) Steps.home();
        Steps.login(home, "demo@example.com", "demo1234");

        home.onNavigationItemSelected(home.getNavigationView().getMenu().findItem(R.id.nav_manage_classified));
        AccountAnnounceActivity mine = (AccountAnnounceActivity) AppHost.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 10_000);
        // Waits until the title reports two announces before any row is read.
        Steps.waitFor(() -> "Mes Annonces (2)".equals(mine.getTitle().toString()));

        assertEquals("Mes Annonces (2)", mine.getTitle().toString());
        RecyclerView list = mine.findViewById(R.id.account_announce_list);
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(i);
            // Scrolling, then idling 500 ms, lets the RecyclerView lay out the row; otherwise
            // findViewHolderForAdapterPosition returns null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AccountAnnounceItemView shown = (AccountAnnounceItemView) list.findViewHolderForAdapterPosition(i).itemView;
            // The row shows the reference with a prefix; stripping it gives the bare reference
            // that the endpoint query and the update callback use.
            String ref = ((TextView) shown.findViewById(R.id.reference)).getText().toString().replace("Réf.: ", "");
            // Listing views: the web figures plus the events the app sent, as the server sums them.
            String token = shown.getTokenDataSource().getToken();
            String expected = String.valueOf(count("lc_www", ref, token) + count("lc_mobile", ref, token));
            TextView listingViews = shown.findViewById(R.id.stats_listing_classified_displayed);
            // Spaces are stripped before comparing, so a figure shown as 1 234 matches 1234.
            Steps.waitFor(() -> expected.equals(listingViews.getText().toString().replace(" ", "")));
            // The reference is the assertion message, naming the row that disagrees.
            assertEquals(ref, expected, listingViews.getText().toString().replace(" ", ""));
        }
        AccountAnnounceItemView item = (AccountAnnounceItemView) list.findViewHolderForAdapterPosition(1).itemView;
        String reference = ((TextView) item.findViewById(R.id.reference)).getText().toString().replace("Réf.: ", "");
        item.findViewById(R.id.modifyAnnounceButton).performClick();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("Modifier mon annonce", update.getStringExtra("EXTRA_TITLE"));
        // The update URL carries the refresh token, not the access token, and names this row's
        // reference in the callback path.
        assertEquals("https://www.autosite.example/auth.php?jwt=" + item.getTokenDataSource().getRefreshToken()
                + "&callback=https://depot.autosite.example/classified/" + reference + "/update", update.getStringExtra("EXTRA_URL"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void statsAskedOnceTheAccessTokenHasExpiredStillArrive() throws Exception {
        AppHost.ensureServer();
        Steps.login((NavigationActivity) Steps.home(), "demo@example.com", "demo1234");
        // The provider field of the generated graph is not public, hence setAccessible; a token
        // data source is then taken from that provider.
        java.lang.reflect.Field field = LaCentraleApplication.GRAPH.getClass().getDeclaredField("providesTokenDataSourceProvider");
        field.setAccessible(true);
        TokenDataSource tokens = ((javax.inject.Provider<TokenDataSource>) field.get(LaCentraleApplication.GRAPH)).get();
        // The server makes the access token with -60 as its lifetime, so the stats request below
        // starts with an expired token.
        tokens.setToken(AppHost.server().accessToken("demo@example.com", -60));

        LiveData<List<AnnounceAccountStats.Event>> web = new AccountStatsViewModel(RuntimeEnvironment.getApplication(), "E70010001")
                .getAnnounceAccountWebStatObservable();
        // Polls until the LiveData has a value; the assertion message then prints that value if it
        // is null or empty.
        Steps.waitFor(() -> web.getValue() != null);
        assertFalse(String.valueOf(web.getValue()), web.getValue() == null || web.getValue().isEmpty());
    }

    /** The LISTING / CLASSIFIED_DISPLAYED count the stats endpoint gives for the announce from one source. */
    private static int count(String source, String reference, String token) throws Exception {
        // Asks the test server directly, with the bearer token the row's token data source holds.
        URL url = new URL(AppHost.ensureServer() + "/prod/events/v1/" + source + "/customer/u-jean-dupont/classifieds?classifiedRefs=" + reference);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        JsonObject body = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        int sum = 0;
        // Only the first stats entry is read, since the query names a single reference.
        for (com.google.gson.JsonElement e : body.getAsJsonArray("stats").get(0).getAsJsonObject().getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            // Events of any other page or type are skipped; eventCount is read as a string and
            // parsed, so a non-numeric count fails the test.
            if ("LISTING".equals(event.get("eventPage").getAsString()) && "CLASSIFIED_DISPLAYED".equals(event.get("eventType").getAsString())) {
                sum += Integer.parseInt(event.get("eventCount").getAsString());
            }
        }
        return sum;
    }
}

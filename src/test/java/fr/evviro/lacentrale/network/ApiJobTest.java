/*
 * Runs the app's network classes against the server that AppHost provides: a filtered search,
 * token renewal and replay, reading a JWT payload, and the sold check on an announce detail. setUp
 * builds each dependency by hand from a new LaCentraleModule, so the OkHttp client, Gson
 * converter, token store and AccountRepository under test are these objects and not the graph's.
 * Only the tracking helper is taken from LaCentraleApplication.GRAPH. Two tests log in before they
 * touch tokens, and one reads a token built locally without any request.
 */
package fr.evviro.lacentrale.network;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import apphost.AppHost;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.core.inject.module.LaCentraleModule;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.db.DatabaseHelper;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.account.TokenDataSource;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailNotSold;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailSold;
import fr.evviro.lacentrale.service.classifieddetail.IsClassifiedDetailSold;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's network classes against the stand-in server — a search with criteria, the
 * token renewal of AccountRepository, and the detail of a sold announce.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiJobTest {

    private Application app;
    private LaCentraleModule module;
    private TokenDataSource tokens;
    private AccountRepository accounts;

    @Before
    public void setUp() {
        // Comes first in setup because every test except the base64 one sends requests.
        AppHost.ensureServer();
        app = RuntimeEnvironment.getApplication();
        // The graph's own bindings, built as LaCentraleModule builds them.
        module = new LaCentraleModule(app);
        // This client and converter serve the account API service; the detail test builds its own
        // pair from the same module.
        OkHttpClient client = module.provideOkHttpClientBuilder(app);
        GsonConverterFactory converter = module.gsonConverterFactory(module.providesGson());
        // The same TokenDataSource instance goes to AccountRepository and stays in the field, so a
        // test can plant or read tokens that the repository then sees.
        tokens = module.providesTokenDataSource(module.providesTokenSharedPreferences(), module.providesGson());
        accounts = new AccountRepository(app, module.providesAccountApiService(client, converter), tokens,
                LaCentraleApplication.GRAPH.getTrackingHelper(), module.providesRxBus());
    }

    @Test
    public void searchWithCriteriaReturnsOnlyTheMatchingAnnouncesAndTheirTotal() {
        AppHost.launch(null); // the first start stores the criteria definitions
        DatabaseHelper db = LaCentraleApplication.GRAPH.getDatabaseHelper();
        // A second research manager over the DAOs of the database that the launch filled. It is
        // separate from the app's singleton that ListingSteps reads.
        VehicleResearchManager researches = module.provideVehicleResearchManager(
                module.provideTypeCategoryDao(db), module.provideCategoryDao(db), module.provideCriteriaDao(db));
        VehicleResearch research = null;
        // Keeps the research whose category value is "auto". If there is none, research stays null
        // and the calls below throw NullPointerException.
        for (VehicleResearch r : researches.getVehicleResearchRegistry().values()) {
            if ("auto".equals(r.getCategory().getValue())) research = r;
        }
        Criteria makes = CriteriaUtils.getCriteria(research, CriteriaUtils.BRAND);
        CriteriaAnswer peugeot = new CriteriaAnswer();
        peugeot.setValue("PEUGEOT");
        peugeot.setLabel("Peugeot");
        research.addAnswerToCriteria(makes, peugeot);
        Criteria price = CriteriaUtils.getCriteria(research, CriteriaUtils.MIN_MAX_PRICE);
        // An empty min and "20000" as max give an answer that caps the price with no lower bound.
        research.addAnswerToCriteria(price, CriteriaUtils.buildMinMaxCriteriaAnswer(price, "", "20000", 3, " ", "€"));

        // Blocks until the repository yields a token, which the request is then built with.
        String token = accounts.getToken().toBlocking().value();
        AnnounceIdsRequest request = new AnnounceIdsRequest(app, research, token);
        // A page size of one shows that the total counts every match and not the hits returned:
        // total 2 against 1 hit.
        request.setPageSize(1);
        AnnounceIdsResponse page = (AnnounceIdsResponse) load(request);

        // Unsold Peugeot cars up to 20 000 €: the 208 at 17 490 € and the 308 at 16 900 €.
        assertEquals(Integer.valueOf(2), page.getTotal());
        assertEquals(1, page.getHits().size());
        request.setPageSize(20);
        List<String> refs = new ArrayList<>();
        for (VehicleSearchSummary hit : ((AnnounceIdsResponse) load(request)).getHits()) {
            refs.add(hit.getItem().getReference());
        }
        // A null comparator sorts by natural order, so the check does not depend on the order the
        // server returns hits in.
        refs.sort(null);
        assertEquals(java.util.Arrays.asList("E70010010", "E70010017"), refs);
    }

    @Test
    public void anExpiredTokenIsRenewedWithTheRefreshTokenAndKeepsTheAccount() {
        accounts.login("demo@example.com", "demo1234").await();
        // The server issues a token for this account with a -120 offset. Only the access token is
        // replaced, so getToken must renew it with the refresh token that the login stored.
        String expired = AppHost.server().accessToken("demo@example.com", -120);
        tokens.setToken(expired);

        String renewed = accounts.getToken().toBlocking().value();

        assertNotEquals(expired, renewed);
        assertTrue(tokens.hasValidToken());
        assertEquals(renewed, tokens.getToken());
        // The email still reads the same after renewal, so the new token belongs to the same
        // account.
        assertEquals("demo@example.com", tokens.getAccountInfo().getEmail());
    }

    @Test
    public void aTokenPayloadInTheUrlSafeAlphabetGivesItsAccount() {
        // A JWT's payload is base64url: "Chloé" puts a '_' in this one.
        String payload = Base64.getUrlEncoder().withoutPadding().encodeToString(
                "{\"exp\":4102444800,\"firstName\":\"Chloé\",\"lastName\":\"Dupont\"}".getBytes(StandardCharsets.UTF_8));
        // A three-part token: a header, the encoded payload and a literal signature. Only the
        // payload carries the names read back.
        String token = "e30." + payload + ".signature";

        tokens.setRefreshToken(token);
        tokens.setToken(token);

        // Passes only if the payload is decoded with the URL-safe alphabet and as UTF-8, so that
        // the é comes back intact.
        assertEquals("Chloé", tokens.getAccountInfo().getFirstName());
    }

    @Test
    public void aTokenTheServerRefusesIsDroppedAndTheCallMadeAgainWithANewOne() {
        accounts.login("demo@example.com", "demo1234").await();
        String refused = tokens.getToken();
        // After this, the token from login is refused. The first call fails, and getToken must
        // drop that token, fetch a new one and run the lambda again.
        AppHost.server().expireAccessTokens();
        // A research with an empty category and no answers, so the request carries no filters.
        VehicleResearch research = new VehicleResearch(new fr.evviro.common.core.criteria.Category());

        // The request is built inside the lambda from the token it is given. A replay therefore
        // gets a new request that carries the new token, which a request built once outside could
        // not.
        AnnounceIdsResponse all = accounts.getToken(token -> fr.evviro.lacentrale.core.rx.Observables
                .loadDataFromNetwork(new AnnounceIdsRequest(app, research, token))).toBlocking().single();

        assertEquals(Integer.valueOf(44), all.getTotal()); // every unsold announce
        // The stored token differs from the refused one, so it was dropped and replaced.
        assertNotEquals(refused, tokens.getToken());
    }

    @Test
    public void aDetailAnsweredWith404ReadsAsSold() {
        ClassifiedDetailRepository details = new ClassifiedDetailRepository(module.providesClassifiedDetailApiService(
                module.provideOkHttpClientBuilder(app), module.gsonConverterFactory(module.providesGson())), app);

        // The server answers the first reference with 404 and still serves the second. isSold maps
        // the 404 to the ClassifiedDetailSold singleton and a found detail to
        // ClassifiedDetailNotSold.
        IsClassifiedDetailSold sold = details.isSold("E70010185").toBlocking().value();
        IsClassifiedDetailSold onSale = details.isSold("E70010003").toBlocking().value();

        assertEquals(ClassifiedDetailSold.INSTANCE, sold);
        // The cast throws ClassCastException if the announce on sale is read as sold.
        assertEquals("RENAULT", ((ClassifiedDetailNotSold) onSale).getVehicleAnnounceDetail().getBrand());
    }

    /**
     * Wraps any exception from loadDataFromNetwork in an AssertionError, so the test fails with
     * the cause and no test method needs a throws clause. It returns Object, so callers cast.
     */
    private static Object load(AnnounceIdsRequest request) {
        try {
            return request.loadDataFromNetwork();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

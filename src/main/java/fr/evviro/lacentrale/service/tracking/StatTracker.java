/*
 * Builds analytics events for classified listings, detail pages, boost slots and showroom
 * promotions, and posts them to a stats collection endpoint. Each public track method fills a
 * StatDataQuery through its builder with a page, a page zone and an event type taken from the
 * constants below, plus the references it is given, then hands it to sendTrackingRequest. That
 * method looks up the current postal code, stamps it on every query when one is found, and posts
 * the batch on the io scheduler. All requests share one subscriber, which only logs failures, so
 * callers get no result and never see errors.
 */
package fr.evviro.lacentrale.service.tracking;

import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.stats.StatDataQuery;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.propulse.Propulse;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Completable;
import rx.CompletableSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@Singleton
public class StatTracker {

    /**
     * Fixed values for the page, page zone and event type fields of a query; one page and one zone
     * are combined with one event type per track method.
     */
    private static final String LISTING = "LISTING";
    private static final String DETAIL = "DETAIL";
    private static final String CLASSIFIED_DISPLAYED = "CLASSIFIED_DISPLAYED";
    private static final String CLASSIFIED_CLICKED = "CLASSIFIED_CLICKED";
    private static final String PHONE_CLICKED = "PHONE_CLICKED";
    private static final String EDIT_MAIL_CLICKED = "EDIT_MAIL_CLICKED";
    private static final String SEND_MAIL_CLICKED = "SEND_MAIL_CLICKED";
    private static final String BOOST_VO = "BOOST_VO";
    private static final String PRO_DISPLAYED = "PRO_DISPLAYED";
    private static final String NOT_AVAILABLE = "NOT_AVAILABLE";
    private static final String SHOWROOM_LINK_CLICKED = "SHOWROOM_LINK_CLICKED";
    private static final String PROPULSE = "PROPULSE";
    private static final String MAP_CLICKED = "MAP_CLICKED";

    /**
     * Retrofit endpoint that posts the whole list of queries as one JSON body, with the referring
     * platform and app as URL query parameters.
     */
    public interface StatsTrackerService {
        @Headers("Content-Type: application/json")
        @POST("/stats/collect.php")
        Completable trackQuery(@Body List<StatDataQuery> statsDataQueries,
                               @Query("referer_platform") String refererPlatform,
                               @Query("referer_app") String refererApp);
    }

    private final StatsTrackerService statsTrackerService;
    private final AccountRepository accountRepository;
    private final LocationManager locationManager;
    /**
     * Shared by every call to randomEventCorrelationId; it is not seeded here.
     */
    private final Random random = new Random();
    /**
     * Reused for every request: completion is ignored, an error is written to Timber and reported
     * to Crashlytics, and the subscription is not kept, so a request in flight cannot be cancelled
     * from this class.
     */
    private final CompletableSubscriber statQuerySubscriber = new CompletableSubscriber() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable error) {
            Timber.e(error, "Failed to send stat event");
            CrashlyticsLogger.logException(error);
        }

        @Override
        public void onSubscribe(Subscription subscription) {

        }

    };

    /**
     * Dependencies come from injection, and the class is scoped as a singleton, so one instance
     * holds the Random and the shared subscriber.
     */
    @Inject
    public StatTracker(StatsTrackerService statsTrackerService, AccountRepository accountRepository,
                       LocationManager locationManager) {
        this.statsTrackerService = statsTrackerService;
        this.accountRepository = accountRepository;
        this.locationManager = locationManager;
    }

    /**
     * Returns 20 letters, each drawn on its own from the 26 lowercase letters, so there are 26^20
     * possible ids; callers pass the same id to related track calls to tie their events together.
     */
    public String randomEventCorrelationId() {
        final String alpha = "abcdefghijklmnopqrstuvwxyz";
        final char[] chars = alpha.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Builds a listing display event but does not send it; callers gather these and pass the list
     * to trackListing so a whole page goes out in one request. currentPage is shifted by one, so 0
     * becomes page "1", while resultIndex is written as given.
     */
    public StatDataQuery createAnnounceTrackDataQuery(int resultIndex, int currentPage, int totalPages,
                                                      String eventCorrelationId, String classifiedRef,
                                                      String classifiedOwnerCorrelationId) {
        return new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(LISTING)
                .eventType(CLASSIFIED_DISPLAYED)
                .classifiedRef(classifiedRef)
                .classifiedRank(String.valueOf(resultIndex))
                .eventCorrelationId(eventCorrelationId)
                .listingPage(String.valueOf(currentPage + 1))
                .classifiedOwnerCorrelationId(classifiedOwnerCorrelationId)
                .listingPageCount(String.valueOf(totalPages))
                .build();
    }

    /**
     * Sends the list as one batch; every query in it gets the same postal code.
     */
    public void trackListing(List<StatDataQuery> statDataQueryList) {
        sendTrackingRequest(statDataQueryList);
    }

    /**
     * Reads only the first hit, so the response needs at least one. The owner id passed to
     * StringUtils.defaultIfEmpty is the first choice and the customer reference is the fallback.
     */
    public void trackBoostVoDisplay(BoostVoResponse boostVoResponse, String eventCorrelationId) {
        final String ownerCorrelationId = StringUtils.defaultIfEmpty(boostVoResponse.getHits().get(0).getItem().getOwnerCorrelationId(),
                boostVoResponse.getHits().get(0).getItem().getCustomerReference());

        StatDataQuery statDataQuery = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(BOOST_VO)
                .eventType(CLASSIFIED_DISPLAYED)
                .classifiedRef(boostVoResponse.getHits().get(0).getItem().getReference())
                .classifiedOwnerCorrelationId(ownerCorrelationId)
                .eventCorrelationId(eventCorrelationId)
                .build();
        sendTrackingRequest(statDataQuery);
    }

    /**
     * Records that no boost item could be shown, so no classified or owner reference is set.
     */
    public void trackBoostVoNotAvailable(String eventCorrelationId) {
        StatDataQuery statDataQuery = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(BOOST_VO)
                .eventType(NOT_AVAILABLE)
                .eventCorrelationId(eventCorrelationId)
                .build();
        sendTrackingRequest(statDataQuery);
    }

    /**
     * Unlike the other boost events, the chosen owner id fills both the showroom reference and the
     * owner correlation id, and no classified reference is set.
     */
    public void trackBoostVoShowroomClicked(BoostVoResponse boostVoResponse, String eventCorrelationId) {
        final String ownerCorrelationId = StringUtils.defaultIfEmpty(boostVoResponse.getHits().get(0).getItem().getOwnerCorrelationId(),
                boostVoResponse.getHits().get(0).getItem().getCustomerReference());

        StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(BOOST_VO)
                .eventType(SHOWROOM_LINK_CLICKED)
                .showroomRef(ownerCorrelationId)
                .ownerCorrelationId(ownerCorrelationId)
                .eventCorrelationId(eventCorrelationId)
                .build();
        sendTrackingRequest(query);
    }

    /**
     * Same owner id choice and first-hit rule as trackBoostVoDisplay, with a click event type
     * instead of a display.
     */
    public void trackBoostVoAnnounceClicked(BoostVoResponse boostVoResponse, String eventCorrelationId) {
        final String ownerCorrelationId = StringUtils.defaultIfEmpty(boostVoResponse.getHits().get(0).getItem().getOwnerCorrelationId(),
                boostVoResponse.getHits().get(0).getItem().getCustomerReference());

        StatDataQuery statDataQuery = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(BOOST_VO)
                .eventType(CLASSIFIED_CLICKED)
                .classifiedRef(boostVoResponse.getHits().get(0).getItem().getReference())
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(ownerCorrelationId)
                .build();
        sendTrackingRequest(statDataQuery);
    }

    /**
     * The user id is set only when the account is connected and its info is present; otherwise
     * null goes to the builder.
     */
    public void trackDetail(VehicleAnnounceDetail detail, String eventCorrelationId) {
        String userCorrelationId = null;
        // getAccountInfo is called twice, once to check for null and once to read the id.
        if (accountRepository.isConnected() && accountRepository.getAccountInfo() != null) {
            userCorrelationId = accountRepository.getAccountInfo().getUserCorrelationId();
        }

        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(DETAIL)
                .eventPageZone(DETAIL)
                .eventType(CLASSIFIED_DISPLAYED)
                .classifiedRef(detail.getReference())
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(detail.getOwnerCorrelationId())
                .userCorrelationId(userCorrelationId)
                .build();
        sendTrackingRequest(query);
    }

    /**
     * Unlike trackDetail, this and the other detail click events carry no user id.
     */
    public void trackCall(VehicleAnnounceDetail detail, String eventCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(DETAIL)
                .eventPageZone(DETAIL)
                .classifiedRef(detail.getReference())
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(detail.getOwnerCorrelationId())
                .eventType(PHONE_CLICKED)
                .build();
        sendTrackingRequest(query);
    }

    public void trackMailEdit(VehicleAnnounceDetail detail, String eventCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(DETAIL)
                .eventPageZone(DETAIL)
                .classifiedRef(detail.getReference())
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(detail.getOwnerCorrelationId())
                .eventType(EDIT_MAIL_CLICKED)
                .build();
        sendTrackingRequest(query);
    }

    /**
     * Takes raw references instead of a detail object, so it can be called where only the ids are
     * at hand.
     */
    public void trackMailSend(String reference, String eventCorrelationId, String ownerCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(DETAIL)
                .eventPageZone(DETAIL)
                .eventType(SEND_MAIL_CLICKED)
                .classifiedRef(reference)
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(ownerCorrelationId)
                .build();
        sendTrackingRequest(query);
    }

    public void trackMap(VehicleAnnounceDetail detail, String eventCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(DETAIL)
                .eventPageZone(DETAIL)
                .classifiedRef(detail.getReference())
                .eventCorrelationId(eventCorrelationId)
                .classifiedOwnerCorrelationId(detail.getOwnerCorrelationId())
                .eventType(MAP_CLICKED)
                .build();
        sendTrackingRequest(query);
    }

    /**
     * The showroom owner comes from the customer reference, and the brand comes from
     * getTopMake().getFirst().
     */
    public void trackPropulseDisplay(Propulse propulse, String eventCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(PROPULSE)
                .eventType(PRO_DISPLAYED)
                .ownerCorrelationId(propulse.getCustomerReference())
                .eventCorrelationId(eventCorrelationId)
                .brand(propulse.getTopMake().getFirst())
                .build();
        sendTrackingRequest(query);
    }

    /**
     * Used when no promotion is shown; the searched brands are joined with a comma by
     * StringUtils.strJoin into the single brand field.
     */
    public void trackNoPropulse(String eventCorrelationId, List<String> brands) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(PROPULSE)
                .eventType(NOT_AVAILABLE)
                .eventCorrelationId(eventCorrelationId)
                .brand(StringUtils.strJoin(brands, ","))
                .build();
        sendTrackingRequest(query);
    }

    /**
     * As in trackPropulseDisplay, but the customer reference also fills the showroom reference.
     */
    public void trackPropulseClicked(Propulse propulse, String eventCorrelationId) {
        final StatDataQuery query = new StatDataQuery.StatDataQueryBuilder()
                .eventPage(LISTING)
                .eventPageZone(PROPULSE)
                .eventType(SHOWROOM_LINK_CLICKED)
                .showroomRef(propulse.getCustomerReference())
                .ownerCorrelationId(propulse.getCustomerReference())
                .eventCorrelationId(eventCorrelationId)
                .brand(propulse.getTopMake().getFirst())
                .build();
        sendTrackingRequest(query);
    }

    /**
     * Wraps one query in a one-element list so both paths share the same send logic.
     */
    private void sendTrackingRequest(StatDataQuery statDataQuery) {
        sendTrackingRequest(Collections.singletonList(statDataQuery));
    }

    /**
     * If the postal code lookup fails, the error becomes null, so the stats are still posted, just
     * without geolocation. The queries are changed in place, so callers should not reuse them
     * expecting the fields to stay unset.
     */
    private void sendTrackingRequest(List<StatDataQuery> statDataQueries) {
        locationManager.getCurrentLocationZipCode()
                .onErrorReturn(throwable -> null)
                .observeOn(Schedulers.io())
                .flatMapCompletable(postalCode -> {
                    // When a code is found, every query in the batch is tagged with it and with
                    // "gps" as the source type.
                    if (postalCode != null) {
                        for (StatDataQuery query : statDataQueries) {
                            query.setGeolocZipCode(postalCode);
                            query.setGeolocType("gps");
                        }
                    }
                    // The referer values are fixed for every request, and the post is started on
                    // the io scheduler chosen above.
                    return statsTrackerService.trackQuery(statDataQueries, "mobile", "lc");
                })
                .subscribe(statQuerySubscriber);
    }
}

/*
 * Turns tracking Intents into AT Internet page views. execute switches on the Intent action and
 * reads the extras into two lists of (custom-variable index, value) pairs: app-level ones from
 * getAppIndicators and screen-level ones from getScreenIndicators. A tagPage method then adds
 * page-specific pairs and hands everything, with a page name and a level-2 value, to
 * sendPageWithName. That method does not call the Tracker directly: it queues an Action0 on a
 * PublishRelay, which the constructor subscribes on the injected scheduler. So every Tracker call
 * runs on that scheduler, and execute returns before the hit is sent.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Publisher;
import com.atinternet.tracker.Tracker;
import com.jakewharton.rxrelay.PublishRelay;
import com.jakewharton.rxrelay.Relay;

import fr.evviro.common.core.logging.CrashlyticsLogger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.functions.Action0;

import timber.log.Timber;

@Singleton
public class ATInternetTrackingActionHandler {

    /**
     * Intent actions recognised by execute; any other action falls to the default branch and
     * nothing is sent.
     */
    static final String ACTION_TRACKING_PAGE_HOME = "ACTION_TRACKING_PAGE_HOME";
    static final String ACTION_TRACKING_PAGE_ANNOUNCE_LISTING = "ACTION_TRACKING_PAGE_ANNOUNCE_LISTING";
    static final String ACTION_TRACKING_PAGE_ANNOUNCE_DETAIL = "ACTION_TRACKING_PAGE_ANNOUNCE_DETAIL";
    static final String ACTION_TRACKING_PAGE_QUOTATION_HOME = "ACTION_TRACKING_PAGE_QUOTATION_HOME";
    static final String ACTION_TRACKING_PAGE_QUOTATION_LISTING = "ACTION_TRACKING_PAGE_QUOTATION_LISTING";
    static final String ACTION_TRACKING_PAGE_QUOTATION_DETAIL = "ACTION_TRACKING_PAGE_QUOTATION_DETAIL";
    static final String ACTION_TRACKING_PAGE_QUOTATION_DETAIL_REFINED = "ACTION_TRACKING_PAGE_QUOTATION_DETAIL_REFINED";

    /**
     * Extra keys read by execute; EXTRA_TRACK_FROM holds a serialized ATInternet.From whose lvl2
     * becomes the level-2 value of announce pages.
     */
    static final String EXTRA_TRACK_HOME_CATEGORY = "EXTRA_TRACK_HOME_CATEGORY";
    public static final String EXTRA_TRACK_FROM = "EXTRA_TRACK_FROM";

    /**
     * Extras read by execute itself or by getScreenIndicators for the announce detail screen,
     * rather than by getAppIndicators.
     */
    static final String EXTRA_INDICATOR_IS_CONNECTED = "EXTRA_INDICATOR_IS_CONNECTED";
    static final String EXTRA_INDICATOR_VERTICAL_STRING = "EXTRA_INDICATOR_VERTICAL_STRING";
    static final String EXTRA_INDICATOR_IS_PRICE_DESC = "EXTRA_INDICATOR_IS_PRICE_DESC";
    static final String EXTRA_INDICATOR_HAS_GS = "EXTRA_INDICATOR_HAS_GS";
    static final String EXTRA_INDICATOR_IS_PRO = "EXTRA_INDICATOR_IS_PRO";
    static final String EXTRA_INDICATOR_HAS_EXTERIOR_PHOTO = "EXTRA_INDICATOR_HAS_EXTERIOR_PHOTO";
    static final String EXTRA_INDICATOR_HAS_INTERIOR_PHOTO = "EXTRA_INDICATOR_HAS_INTERIOR_PHOTO";
    static final String EXTRA_INDICATOR_FINANCEMENT_TYPE = "EXTRA_INDICATOR_FINANCEMENT_TYPE";

    /**
     * Extras read by getAppIndicators; a missing one usually adds no pair, unless it is part of a
     * bracketed composite value or has a default.
     */
    static final String EXTRA_INDICATOR_VERTICAL = "EXTRA_INDICATOR_VERTICAL";
    static final String EXTRA_INDICATOR_AUTOVIZA_4RM = "EXTRA_INDICATOR_AUTOVIZA_4RM";
    static final String EXTRA_INDICATOR_LOCATION = "EXTRA_INDICATOR_LOCATION";
    static final String EXTRA_INDICATOR_GENERATION = "EXTRA_INDICATOR_GENERATION";
    static final String EXTRA_INDICATOR_NB_RESULT = "EXTRA_INDICATOR_NB_RESULT";
    static final String EXTRA_INDICATOR_CATEGORY = "EXTRA_INDICATOR_CATEGORY";
    static final String EXTRA_INDICATOR_CARBURANT = "EXTRA_INDICATOR_CARBURANT";
    static final String EXTRA_INDICATOR_CRITAIR = "EXTRA_INDICATOR_CRITAIR";
    static final String EXTRA_INDICATOR_NB_PORTES = "EXTRA_INDICATOR_NB_PORTES";
    static final String EXTRA_INDICATOR_AGE = "EXTRA_INDICATOR_AGE";
    static final String EXTRA_INDICATOR_BADGE = "EXTRA_INDICATOR_BADGE";
    static final String EXTRA_INDICATOR_BRAND_MODEL = "EXTRA_INDICATOR_BRAND_MODEL";
    static final String EXTRA_INDICATOR_DEPARTEMENT = "EXTRA_INDICATOR_DEPARTEMENT";
    static final String EXTRA_INDICATOR_PRIX = "EXTRA_INDICATOR_PRIX";
    static final String EXTRA_INDICATOR_KM = "EXTRA_INDICATOR_KM";
    static final String EXTRA_INDICATOR_BOITE = "EXTRA_INDICATOR_BOITE";
    static final String EXTRA_INDICATOR_GARANTIE = "EXTRA_INDICATOR_GARANTIE";
    static final String EXTRA_INDICATOR_ANNEE = "EXTRA_INDICATOR_ANNEE";
    static final String EXTRA_INDICATOR_EXTERNAL_COULEUR = "EXTRA_INDICATOR_EXTERNAL_COULEUR";
    static final String EXTRA_INDICATOR_INTERNAL_COULEUR = "EXTRA_INDICATOR_INTERNAL_COULEUR";
    static final String EXTRA_INDICATOR_PUISSANCE = "EXTRA_INDICATOR_PUISSANCE";
    static final String EXTRA_INDICATOR_NB_OPTIONS = "EXTRA_INDICATOR_NB_OPTIONS";
    static final String EXTRA_INDICATOR_PHOTOS = "EXTRA_INDICATOR_PHOTOS";
    static final String EXTRA_INDICATOR_PRICE_DROP = "EXTRA_INDICATOR_PRICE_DROP";
    static final String EXTRA_INDICATOR_CONVERSION_BONUS = "EXTRA_INDICATOR_CONVERSION_BONUS";


    /**
     * Level-2 values given to setLevel2; home and quotation pages use these, while announce pages
     * take theirs from the From extra.
     */
    private static final int LVL2_HOME = 1;
    private static final int LVL2_SEARCH = 2;
    private static final int LVL2_FAVORITE = 3;
    private static final int LVL2_DIVERS = 4;
    private static final int LVL2_QUOTATION = 6;
    private static final int LVL2_MY_SEARCH = 7;
    private static final int LVL2_TECHNICAL = 8;


    /**
     * Chooses what getScreenIndicators builds; only ANNOUNCE_DETAIL produces pairs, every other
     * value yields an empty list.
     */
    private enum ScreenType {
        ANNOUNCE_HOME,
        ANNOUNCE_LISTING,
        ANNOUNCE_DETAIL,
        QUOTATION_HOME,
        QUOTATION_LISTING,
        QUOTATION_DETAIL,
        QUOTATION_DETAIL_REFINED,
        OTHERS
    }

    private final Tracker tracker;
    /**
     * Queue of pending tracker work; a PublishRelay only delivers to subscribers already present,
     * so the constructor must subscribe before anything calls it.
     */
    private final Relay<Action0, Action0> relay = PublishRelay.create();

    @Inject
    public ATInternetTrackingActionHandler(Tracker tracker, @Named("ATInternetScheduler") Scheduler scheduler) {
        this.tracker = tracker;
        // observeOn moves every queued action onto the named scheduler, so actions run off the
        // caller's thread and in the order they were queued.
        relay.observeOn(scheduler).subscribe(action -> {
            // Catching here keeps a failing action from terminating the subscription; without it,
            // one bad hit would stop all later tracking.
            try {
                action.call();
            } catch (Exception e) {
                relayError(e);
            }
        }, this::relayError);
    }

    /**
     * Logs to Timber and reports to Crashlytics without rethrowing, so a failed hit is dropped and
     * the stream keeps going.
     */
    private void relayError(Throwable e) {
        Timber.e(e, "AtInternetTrackingActionHandler error");
        CrashlyticsLogger.logException(e);
    }

    public void execute(final Intent intent) {

        // The action must be non-null, because a switch on a null String throws
        // NullPointerException.
        switch (intent.getAction()) {
            case ACTION_TRACKING_PAGE_HOME:
                tagPageHome(
                        intent.getStringExtra(EXTRA_TRACK_HOME_CATEGORY),
                        intent.getBooleanExtra(EXTRA_INDICATOR_IS_CONNECTED, false),
                        getAppIndicators(intent),
                        getScreenIndicators(intent, ScreenType.ANNOUNCE_HOME));
                break;
            case ACTION_TRACKING_PAGE_ANNOUNCE_LISTING:
                // The From extra must be present, since tagPageListingAnnounce reads from.lvl2;
                // listing pages send no screen indicators.
                tagPageListingAnnounce((ATInternet.From) intent.getSerializableExtra(EXTRA_TRACK_FROM), getAppIndicators(intent));
                break;
            case ACTION_TRACKING_PAGE_ANNOUNCE_DETAIL:
                // The vertical string and isPro flag are passed along with the price-description
                // and GS flags.
                tagPageDetailAnnounce((ATInternet.From) intent.getSerializableExtra(EXTRA_TRACK_FROM), getAppIndicators(intent), getScreenIndicators(intent, ScreenType.ANNOUNCE_DETAIL), intent.getBooleanExtra(EXTRA_INDICATOR_IS_PRICE_DESC, false), intent.getBooleanExtra(EXTRA_INDICATOR_HAS_GS, false), intent.getStringExtra(EXTRA_INDICATOR_VERTICAL_STRING), intent.getBooleanExtra(EXTRA_INDICATOR_IS_PRO, false));
                break;
            case ACTION_TRACKING_PAGE_QUOTATION_HOME:
                tagPageHomeQuotation(intent.getStringExtra(EXTRA_TRACK_HOME_CATEGORY), getAppIndicators(intent), getScreenIndicators(intent, ScreenType.QUOTATION_HOME));
                break;
            case ACTION_TRACKING_PAGE_QUOTATION_LISTING:
                tagPageListingQuotation(getAppIndicators(intent), getScreenIndicators(intent, ScreenType.QUOTATION_LISTING));
                break;
            case ACTION_TRACKING_PAGE_QUOTATION_DETAIL:
                tagPageBrutQuotation(getAppIndicators(intent), getScreenIndicators(intent, ScreenType.QUOTATION_DETAIL));
                break;
            case ACTION_TRACKING_PAGE_QUOTATION_DETAIL_REFINED:
                tagPageRefinedQuotation(getAppIndicators(intent), getScreenIndicators(intent, ScreenType.QUOTATION_DETAIL_REFINED));
                break;
            default:
                // nothing
        }
    }

    /**
     * Null, empty and "-1" all count as absent; an absent value adds defaultValue if one is given,
     * otherwise nothing. For example, a missing int extra read with default -1 becomes "-1" and is
     * skipped.
     */
    private void addIfPresent(List<Pair<Integer, String>> list, int key, String val, String defaultValue) {
        if (TextUtils.isEmpty(val) || val.equals("-1")) {
            if (null != defaultValue) {
                list.add(new Pair<>(key, defaultValue));
            }
        } else {
            list.add(new Pair<>(key, val));
        }
    }

    private void addIfPresent(List<Pair<Integer, String>> list, int key, String val) {
        addIfPresent(list, key, val, null);
    }

    /**
     * Builds a fresh list each call in ascending index order; callers then append their own pairs
     * to it.
     */
    private List<Pair<Integer, String>> getAppIndicators(Intent extra) {
        List<Pair<Integer, String>> list = new ArrayList<>();

        // The location pair is always added as "1" or "0", because a boolean never maps to an
        // absent value.
        addIfPresent(list, 7, extra.getBooleanExtra(EXTRA_INDICATOR_LOCATION, false) ? "1" : "0");
        addIfPresent(list, 15, extra.getStringExtra(EXTRA_INDICATOR_GENERATION));

        // A missing vertical reads as -1, becomes "-1" and is dropped by addIfPresent.
        addIfPresent(list, 22, String.valueOf(extra.getIntExtra(EXTRA_INDICATOR_VERTICAL, -1)));
        addIfPresent(list, 26, extra.getStringExtra(EXTRA_INDICATOR_DEPARTEMENT));
        addIfPresent(list, 32, extra.getStringExtra(EXTRA_INDICATOR_PRIX));
        addIfPresent(list, 33, extra.getStringExtra(EXTRA_INDICATOR_KM));
        addIfPresent(list, 35, extra.getStringExtra(EXTRA_INDICATOR_BOITE));
        addIfPresent(list, 36, extra.getStringExtra(EXTRA_INDICATOR_ANNEE));

        // Colours are merged into index 37 as "[ext_int]" with "NA" for a missing side. For
        // example, exterior "rouge" and no interior gives "[rouge_NA]"; if both are missing, index
        // 37 is not sent.
        String couleurExt = extra.getStringExtra(EXTRA_INDICATOR_EXTERNAL_COULEUR);
        if (TextUtils.isEmpty(couleurExt)) {
            couleurExt = "NA";
        }
        String couleurInt = extra.getStringExtra(EXTRA_INDICATOR_INTERNAL_COULEUR);
        if (TextUtils.isEmpty(couleurInt)) {
            couleurInt = "NA";
        }
        if ((!couleurExt.equals("NA")) || (!couleurInt.equals("NA"))) {
            addIfPresent(list, 37, "[" + couleurExt + "_" + couleurInt + "]");
        }
        addIfPresent(list, 39, extra.getStringExtra(EXTRA_INDICATOR_PUISSANCE));

        String nbOptions = extra.getStringExtra(EXTRA_INDICATOR_NB_OPTIONS);
        // A count of "0" is reported the same as a missing one.
        if (TextUtils.isEmpty(nbOptions) || "0".equals(nbOptions)) {
            nbOptions = "NA";
        }
        String photos = extra.getStringExtra(EXTRA_INDICATOR_PHOTOS);
        if (TextUtils.isEmpty(photos)) {
            photos = "NA";
        } else if ("PICTURES_360_EXTERIEUR".equals(photos)) {
            photos = "360";
        } else if ("1".equals(photos)) {
            photos = "photo";
        }
        String critair = extra.getStringExtra(EXTRA_INDICATOR_CRITAIR);
        if (TextUtils.isEmpty(critair)) {
            critair = "NA";
        }
        String bonus = extra.getStringExtra(EXTRA_INDICATOR_CONVERSION_BONUS);
        if (TextUtils.isEmpty(bonus)) {
            bonus = "NA";
        } else if ("true".equals(bonus)) {
            bonus = "prime";
        }
        String priceDrop = extra.getStringExtra(EXTRA_INDICATOR_PRICE_DROP);
        if (TextUtils.isEmpty(priceDrop)) {
            priceDrop = "NA";
        } else if ("true".equals(priceDrop)) {
            priceDrop = "baisseprix";
        }

        // Index 40 is sent only if at least one of the five parts is known. For example, only
        // priceDrop "true" gives "[NA_NA_NA_NA_baisseprix]".
        if ((!nbOptions.equals("NA")) || (!photos.equals("NA")) || (!critair.equals("NA")) || (!bonus.equals("NA")) || (!priceDrop.equals("NA"))) {
            addIfPresent(list, 40, "[" + nbOptions + "_" + photos + "_" + critair + "_" + bonus + "_" + priceDrop + "]");
        }
        addIfPresent(list, 43, extra.getStringExtra(EXTRA_INDICATOR_CATEGORY));
        addIfPresent(list, 44, extra.getStringExtra(EXTRA_INDICATOR_NB_RESULT));

        // Only the values "1" and "true" are rewritten to fixed strings; other values pass
        // through, and null leaves index 46 absent.
        String garantie = extra.getStringExtra(EXTRA_INDICATOR_GARANTIE);
        if (garantie != null) {
            if (garantie.equals("1")) {
                garantie = "25";
            } else if (garantie.equals("true")) {
                garantie = "1000000";
            }
        }

        addIfPresent(list, 46, garantie);
        addIfPresent(list, 47, extra.getStringExtra(EXTRA_INDICATOR_CARBURANT));

        String age = extra.getStringExtra(EXTRA_INDICATOR_AGE);
        if (TextUtils.isEmpty(age)) {
            age = "NA";
        }
        String badge = extra.getStringExtra(EXTRA_INDICATOR_BADGE);
        if (TextUtils.isEmpty(badge)) {
            badge = "NA";
        }
        String doors = extra.getStringExtra(EXTRA_INDICATOR_NB_PORTES);
        if (TextUtils.isEmpty(doors)) {
            doors = "NA";
        }
        // The third slot of index 48 is always the literal "NA". For example, doors "5" with no
        // age or badge gives "[5_NA_NA_NA]".
        if ((!doors.equals("NA")) || (!age.equals("NA")) || (!badge.equals("NA"))) {
            addIfPresent(list, 48, "[" + doors + "_" + age + "_" + "NA" + "_" + badge + "]");
        }

        // Because of the default, index 49 is always present, even when the extra is missing or
        // "-1".
        addIfPresent(list, 49, extra.getStringExtra(EXTRA_INDICATOR_BRAND_MODEL), "[NA|NA]");
        addIfPresent(list, 50, extra.getStringExtra(EXTRA_INDICATOR_AUTOVIZA_4RM));

        return list;
    }

    private List<Pair<Integer, String>> getScreenIndicators(Intent extra, ScreenType screenType) {
        List<Pair<Integer, String>> list = new ArrayList<>();
        switch (screenType) {
            case ANNOUNCE_DETAIL:
                // Photo booleans become "[O]" or "[N]", index 3 is always "[N]", and index 4 is
                // dropped when the financing type is missing.
                addIfPresent(list, 1, extra.getBooleanExtra(EXTRA_INDICATOR_HAS_EXTERIOR_PHOTO, false) ? "[O]" : "[N]");
                addIfPresent(list, 2, extra.getBooleanExtra(EXTRA_INDICATOR_HAS_INTERIOR_PHOTO, false) ? "[O]" : "[N]");
                addIfPresent(list, 3, "[N]");
                addIfPresent(list, 4, extra.getStringExtra(EXTRA_INDICATOR_FINANCEMENT_TYPE));

                break;
            default:
                //  nothing
        }

        return list;
    }


    private void tagPageHome(String category, boolean isConnected, List<Pair<Integer, String>> app, List<Pair<Integer, String>> screen) {
        // The connection flag goes into the app list before sending; a null category yields the
        // page name "Home_null" through string concatenation.
        app.add(new Pair<>(20, isConnected ? "[1]" : "[0]"));
        sendPageWithName("Home_" + category, LVL2_HOME, app, screen);
    }

    private void tagPageDetailAnnounce(final ATInternet.From from, final List<Pair<Integer, String>> app, final List<Pair<Integer, String>> screen, boolean isPriceDesc, boolean gsDisplay, String vertical, boolean isPro) {
        // sendPageWithName adds index 38 as "[DetailPA]" itself before iterating the list, so this
        // pair is added a second time after it.
        app.add(new Pair<>(38, "[DetailPA]"));
        String prixDescPresent = "";
        if (isPriceDesc) {
            prixDescPresent = "[NA_NA_NA_" + "PrixDesc";
        } else {
            prixDescPresent = "[NA_NA_NA_" + "NA";
        }

        if (gsDisplay) {
            prixDescPresent += "_GS]";
        } else {
            prixDescPresent += "_NA]";
        }

        // The level-2 value comes from the From extra, so a null From throws here.
        sendPageWithName("DetailPA", from.lvl2, app, screen);
    }

    private void tagPageHomeQuotation(String category, List<Pair<Integer, String>> app, List<Pair<Integer, String>> screen) {
        // Unlike the other quotation pages, no index-38 pair is appended; only the one added in
        // sendPageWithName is sent.
        sendPageWithName("HomeCote_" + category, LVL2_QUOTATION, app, screen);
    }

    private void tagPageListingQuotation(List<Pair<Integer, String>> app, List<Pair<Integer, String>> screen) {
        app.add(new Pair<>(38, "[ListingCote]"));
        sendPageWithName("ListingCote", LVL2_QUOTATION, app, screen);
    }

    private void tagPageBrutQuotation(List<Pair<Integer, String>> app, List<Pair<Integer, String>> screen) {
        app.add(new Pair<>(38, "[DetailCote::Brute]"));
        sendPageWithName("DetailCote::Brute", LVL2_QUOTATION, app, screen);
    }

    private void tagPageRefinedQuotation(List<Pair<Integer, String>> app, List<Pair<Integer, String>> screen) {
        app.add(new Pair<>(38, "[DetailCote::Affinee]"));
        sendPageWithName("DetailCote::Affinee", LVL2_QUOTATION, app, screen);
    }

    private void tagPageListingAnnounce(ATInternet.From from, final List<Pair<Integer, String>> app) {
        String annonce;
        // newList aliases app, and deleteIndicator changes and returns the same list, so both
        // names refer to one list.
        List<Pair<Integer, String>> newList = app;
        if (from == ATInternet.From.FAVORITE) {
            annonce = "[Favoris]";
            // Favorites listing drops the brand/model indicator
            newList = deleteIndicator(49, app);
        } else {
            annonce = "[ListingPA]";
        }
        newList.add(new Pair<>(38, annonce));
        // The page name is always "ListingPA"; only index 38 tells favourites apart from a normal
        // listing.
        sendPageWithName("ListingPA", from.lvl2, newList, new ArrayList<>());
    }

    /**
     * Compares each index by unboxing and keeps the last match, so at most one pair is removed.
     * getAppIndicators adds index 49 once, so that single pair goes.
     */
    private List<Pair<Integer, String>> deleteIndicator(int nIndic, List<Pair<Integer, String>> app) {
        Pair<Integer, String> toDelete = null;
        for (Pair<Integer, String> pair : app) {
            if (pair.first == nIndic) {
                toDelete = pair;
            }
        }

        if (toDelete != null) {
            app.remove(toDelete);
        }
        return app;
    }

    /**
     * The lists are captured by reference and read only when the action runs on the scheduler, so
     * callers must not change them after this call.
     */
    private void sendPageWithName(final String name, final int lvl2, final List<Pair<Integer, String>> app, final List<Pair<Integer, String>> screen) {
        relay.call(() -> {
            Log.d("Tracking", "Page " + name + " " + lvl2);
            // Index 38 is set from the page name first, then the app pairs, then the screen pairs,
            // and only afterwards is the screen view sent.
            tracker.CustomVars().add(38, "[" + name + "]", CustomVar.CustomVarType.App);

            if (app != null) {
                for (Pair<Integer, String> t : app) {
                    tracker.CustomVars().add(t.first, t.second, CustomVar.CustomVarType.App);
                }
            }

            if (screen != null) {
                for (Pair<Integer, String> t : screen) {
                    tracker.CustomVars().add(t.first, t.second, CustomVar.CustomVarType.Screen);
                }
            }

            // Level 2 must be set before sendView, because the view is built and sent in this one
            // chain.
            tracker.Screens().add(name).setLevel2(lvl2).sendView();
        });
    }

    /**
     * Queues a publisher entry on the same scheduler; the impression is sent only when isClick is
     * true, otherwise the publisher is added but nothing is sent.
     */
    private void sendPublisherImpression(final String name, final String creation, final String variant, final String format, final String generalPlacement, final String detaillePlacement, final String advertiserId, final String url, final boolean isClick) {
        // toSerialized wraps the relay so that calls from several threads are delivered to the
        // subscriber one at a time.
        relay.toSerialized().call(() -> {
            Publisher publisher = tracker.Publishers().add(name)
                    .setCreation(creation)
                    .setVariant(variant)
                    .setFormat(format)
                    .setGeneralPlacement(generalPlacement)
                    .setDetailedPlacement(detaillePlacement)
                    .setAdvertiserId(advertiserId)
                    .setUrl(url);
            if (isClick) {
                publisher.sendImpression();
            }
        });
    }
}

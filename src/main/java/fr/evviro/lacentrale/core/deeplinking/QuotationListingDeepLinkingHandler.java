/*
 * Handles vehicle quotation deep links: it recognises the link path, takes the category type,
 * brand, model, version and year from it, and replays them as answers in that category's quotation
 * research before opening a screen. isSupportedUri must succeed first, because it stores the
 * activity, the segments and the query parameters in fields that execute and its Rx callbacks read
 * later. execute loads the step 1 to 3 criteria from the database, matches each against network
 * answers by label and records the matches. retrieveVersions then opens either the search home or
 * a version listing or detail screen. Tracking and error display go through TrackingHelper and
 * DeepLinkingHelper.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao;
import fr.evviro.lacentrale.service.request.db.QuotationCriteriaRequest;
import fr.evviro.lacentrale.service.request.network.QuotationCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.QuotationDetailRequest;
import fr.evviro.lacentrale.service.request.network.QuotationVersionRequest;
import fr.evviro.lacentrale.service.request.response.QuotationVersionArrayList;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.quotation.search.QuotationSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All per-link state sits in mutable fields, so an instance serves one link at a time; a later
 * isSupportedUri call overwrites values that a running execute pipeline still reads.
 */
public class QuotationListingDeepLinkingHandler implements DeepLinkingHandler {

    private final QuotationResearchManager quotationResearchManager;
    private final QuotationCategoryManager quotationCategoryManager;
    private final QuotationCriteriaDao quotationCriteriaDao;
    private final TrackingHelper trackingHelper;

    private final QuotationCategoryDao quotationCategoryDao;

    /**
     * Filled by DeepLinkingHelper.extractParams; only the "xtor" entry is read here, as the
     * tracking source.
     */
    private Map<String, String> params;
    /**
     * Stored by isSupportedUri and used to build every request and intent, so execute must not run
     * before a successful match.
     */
    private Activity activity;
    /**
     * Set in execute and read by the asynchronous callbacks that stamp versions and build intents.
     */
    private QuotationCategory category;

    /**
     * The link segments after cleanParam and upper-casing; they are compared verbatim with answer
     * labels and version details.
     */
    @VisibleForTesting
    String brand;
    @VisibleForTesting
    String model;
    @VisibleForTesting
    String version;
    @VisibleForTesting
    String year;
    @VisibleForTesting
    String type;

    /**
     * The research for the category, reset in execute and advanced by setAnswer; its current step
     * decides both the target screen and the tracking tag.
     */
    private QuotationResearch quotationResearch;

    public QuotationListingDeepLinkingHandler(QuotationResearchManager quotationResearchManager,
                                       QuotationCategoryManager quotationCategoryManager,
                                       QuotationCriteriaDao quotationCriteriaDao,
                                       QuotationCategoryDao quotationCategoryDao,
                                       TrackingHelper trackingHelper) {
        this.quotationResearchManager = quotationResearchManager;
        this.quotationCategoryManager = quotationCategoryManager;
        this.quotationCriteriaDao = quotationCriteriaDao;
        this.quotationCategoryDao = quotationCategoryDao;
        this.trackingHelper = trackingHelper;

        // Created once and reused for every link this instance handles.
        this.params = new HashMap<>();
    }

    @Override
    public boolean isSupportedUri(Activity activity, String deepLink) {
        // For "/cote-auto-peugeot-208-gti-2015.html" the groups are "auto", "peugeot", "208",
        // "gti" and "2015" before cleaning, and group 6 is empty; a segment holding a dash would
        // shift every later segment.
        final Pattern pattern = Pattern.compile("/cote-(auto|voitures|moto|motos)-([^-]*)-([^-]*)-([^-]*)-([^-]*)(.*).html");
        final Matcher matcher = pattern.matcher(deepLink);

        // find, not matches, so the path may appear anywhere in the link, with a host before it or
        // a query after it.
        if (matcher.find()) {
            this.activity = activity;
            type = matcher.group(1);
            brand = DeepLinkingHelper.cleanParam(matcher.group(2)).toUpperCase();
            model = DeepLinkingHelper.cleanParam(matcher.group(3)).toUpperCase();
            version = DeepLinkingHelper.cleanParam(matcher.group(4)).toUpperCase();
            year = DeepLinkingHelper.cleanParam(matcher.group(5)).toUpperCase();
            DeepLinkingHelper.extractParams(deepLink, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        category = DeepLinkingHelper.getQuotationCategory(quotationCategoryManager, type);
        quotationResearch = quotationResearchManager.getQuotationResearch(category);
        // The reset clears earlier answers so that only this link's values count. In the pipeline
        // below, the emitted answers are ignored: retrieveVersions runs on completion even when
        // nothing matched, and any failure goes to onError instead.
        quotationResearch.reset();

        // Answer the criteria of steps 1 to 3 in order, then look up the versions
        Observable.just(category)
                .subscribeOn(Schedulers.newThread())
                .map(category -> retrieveQuotationCriterias(category))
                .flatMap(Observables::loadDataFromDatabase)
                .flatMapIterable(quotationCriterias -> quotationCriterias)
                .filter(quotationCriteria -> (quotationCriteria.getStep() > 0) && (quotationCriteria.getStep() < 4))
                .toSortedList((c1, c2) -> c1.getStep() - c2.getStep())
                .flatMap(Observable::from)
                .flatMap(quotationCriteria -> retrieveAnswer(quotationCriteria))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                        },
                        this::onError,
                        () -> retrieveVersions());
    }

    private void retrieveVersions() {
        // setAnswer passes step + 1 to resetStep, so the step reaches 4 only after the step 3
        // (year) criterion has been answered; otherwise the user lands on the search home.
        if (quotationResearch.getCurrentStep() < 4) {
            Observable.just(generateHomeIntent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startActivity, this::onError);
        } else {
            // The version request reads the criteria already stored in the research through
            // quotationResearchManager, so it has to run after the answers have been recorded.
            Observables.loadDataFromNetwork(new QuotationVersionRequest(activity, quotationResearchManager, category))
                    .subscribeOn(Schedulers.newThread())
                    .flatMap(quotationVersions -> retrieveSpecificVersion(quotationVersions))
                    .map(quotationVersions -> generateIntent(quotationVersions))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startActivity, this::onError);
        }
    }

    private Intent generateHomeIntent() {
        // Only the category is passed; the answers recorded in the research travel through the
        // shared manager instead.
        return new Intent(activity, QuotationSearchActivity.class)
                .putExtra("EXTRA_CATEGORY", category); // the key the search screen's tabs read
    }

    private Observable<List<QuotationVersion>> retrieveSpecificVersion(QuotationVersionArrayList versionArrayList) {
        // Without a version segment, every version is returned with this category set. With one,
        // only versions whose detail equals it trigger a detail request, and those are returned
        // with this category set.
        if (TextUtils.isEmpty(version)) {
            return Observable.just(versionArrayList)
                    .flatMap(Observable::from)
                    .map(quotationVersion -> {
                        quotationVersion.setQuotationCategory(category);
                        return quotationVersion;
                    })
                    .toList();
        } else {
            // version was upper-cased in isSupportedUri and equals is case-sensitive, so a detail
            // only matches if it is written exactly that way. The detail response is dropped: the
            // request only gates which versions pass.
            return Observable.just(versionArrayList)
                    .flatMap(Observable::from)
                    .filter(quotationVersion -> version.equals(quotationVersion.getDetail()))
                    .flatMap(quotationVersion -> Observables.loadDataFromNetwork(mapQuotationDetailRequest(quotationVersion))
                            .map(quotation -> {
                                quotationVersion.setQuotationCategory(category);
                                return quotationVersion;
                            }))
                    .toList();
        }
    }

    private QuotationDetailRequest mapQuotationDetailRequest(QuotationVersion version) {
        // A year that is not numeric makes Integer.valueOf throw inside the flatMap, which ends in
        // onError.
        return new QuotationDetailRequest(activity, quotationResearchManager, quotationCategoryDao, category.getValue(), Integer.valueOf(year));
    }

    private Intent generateIntent(List<QuotationVersion> versionArrayList) {
        // More than one version opens the listing; exactly one opens its detail page.
        if (versionArrayList.size() > 1) {
            return Intents.createQuotationListing(activity, versionArrayList, category);
        } else {
            // An empty list, for example when no detail matched the version segment, makes get(0)
            // throw inside map, which ends in onError.
            return Intents.createQuotationDetail(activity, versionArrayList.get(0), category);
        }
    }

    private Observable<QuotationCriteriaAnswer> retrieveAnswer(QuotationCriteria quotationCriteria) {
        // Steps 1, 2 and 3 are answered with the brand, the model and the year of the link
        String expectedLabel = null;
        // Any other step leaves expectedLabel null and produces an empty stream.
        switch (quotationCriteria.getStep()) {
            case 1:
                expectedLabel = brand;
                break;
            case 2:
                expectedLabel = model;
                break;
            case 3:
                expectedLabel = year;
                break;
        }

        // An empty link segment answers nothing, so the research stays at this step and the flow
        // ends on the search home.
        if (expectedLabel == null || expectedLabel.isEmpty()) {
            return Observable.empty();
        } else {
            // A copy is needed because the lambda below can only capture an effectively final
            // local.
            String finalExpectedLabel = expectedLabel;
            // Labels are compared exactly with the upper-cased segment; each answer that matches
            // is recorded, so duplicate labels call setAnswer more than once.
            return Observables.loadDataFromNetwork(retrieveQuotationCriteriaAnswers(quotationCriteria))
                    .flatMap(Observable::from)
                    .filter(quotationCriteriaAnswer -> quotationCriteriaAnswer.getLabel().equals(finalExpectedLabel))
                    .map(quotationCriteriaAnswer -> {
                        setAnswer(quotationResearch, quotationCriteria, quotationCriteriaAnswer);
                        return quotationCriteriaAnswer;
                    });
        }
    }

    private QuotationCriteriaAnswerRequest retrieveQuotationCriteriaAnswers(QuotationCriteria quotationCriteria) {
        return new QuotationCriteriaAnswerRequest(activity, quotationResearchManager, quotationCriteria);
    }

    private QuotationCriteriaRequest retrieveQuotationCriterias(QuotationCategory category) {
        // Database request for this category's criteria, with the step set to -1; execute keeps
        // only steps 1 to 3 from its result.
        QuotationCriteriaRequest limitRequest = new QuotationCriteriaRequest(activity, quotationCriteriaDao);
        limitRequest.setQuotationCategory(category);
        limitRequest.setStep(-1);
        return limitRequest;
    }

    @Override
    public void onError(Throwable throwable) {
        // The trace goes to standard error, and the user sees the helper's error display on the
        // stored activity.
        throwable.printStackTrace();
        DeepLinkingHelper.displayError(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        // Tracking runs before the launch, while the research still holds the step that chose the
        // screen.
        track();
        DeepLinkingHelper.startActivity(activity, intent);
    }

    @Override
    public void track() {
        // The same step test as retrieveVersions, so the tag matches the screen opened; params.get
        // returns null when the link had no "xtor" parameter.
        if (quotationResearch.getCurrentStep() < 4) {
            trackingHelper.trackDeepLinking("deeplinking::Home_cote", ATInternet.From.QUOTATION, params.get("xtor"));
        } else {
            trackingHelper.trackDeepLinking("deeplinking::ListingCote", ATInternet.From.SEARCH, params.get("xtor"));
        }
    }

    public void setAnswer(QuotationResearch quotationResearch, QuotationCriteria quotationCriteria, QuotationCriteriaAnswer answer) {
        quotationResearch.addQuotationCriteria(quotationCriteria, answer);
        // Advancing to the next step is what lets retrieveVersions and track tell that all three
        // criteria were answered.
        quotationResearch.resetStep(quotationCriteria.getStep() + 1);
    }
}

/*
 * Opens the announce listing for a deep link of the form /occasion-<type>-marque-<brand>.html,
 * filtered on that brand. isSupportedUri must run first: it stores the activity, the vehicle type,
 * the upper-cased brand and the query parameters in fields that execute, track and onError read
 * later. execute resets the category's VehicleResearch and waits for a token from
 * AccountRepository. It then sets the brand answer on the makesModelsCommercialNames criteria and
 * sends an AnnounceIdsRequest built from that research. The result comes back on the main thread:
 * on success the link is tracked and AnnounceListingActivity starts, and an error in the chain
 * shows an error through DeepLinkingHelper.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListingBrandDeepLinkingHandler implements DeepLinkingHandler {

    private final CategoryRegistryManager categoryRegistryManager;
    private final VehicleResearchManager vehicleResearchManager;
    private final AccountRepository accountRepository;
    private final TrackingHelper trackingHelper;

    /**
     * Per-link state written by isSupportedUri and execute, so one instance only holds the values
     * of the last link it handled.
     */
    private Activity activity;
    private String type;
    private String marque;
    private Map<String, String> params;
    private Brand brand;
    private Category category;
    private VehicleResearch vehicleResearch;

    public ListingBrandDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager,
                                          VehicleResearchManager vehicleResearchManager,
                                          AccountRepository accountRepository,
                                          TrackingHelper trackingHelper) {
        this.categoryRegistryManager = categoryRegistryManager;
        this.vehicleResearchManager = vehicleResearchManager;
        this.accountRepository = accountRepository;
        this.trackingHelper = trackingHelper;
        this.params = new HashMap<>();
    }

    @Override
    public boolean isSupportedUri(Activity activity, String uri) {
        // The activity is stored before matching, so it is replaced even when the URI is rejected.
        this.activity = activity;
        // find() accepts the pattern anywhere in the URI. Example:
        // /occasion-moto-marque-honda.html?xtor=abc gives type "moto" and group 2 "honda", which
        // is passed through cleanParam and then upper-cased.
        Pattern patternVehicule = Pattern.compile("/occasion-(voiture|utilitaire|moto|scooter|quad|camping_car-caravane)-marque-(.*).html");
        Matcher matcher = patternVehicule.matcher(uri);
        if (matcher.find()) {
            type = matcher.group(1);
            marque = DeepLinkingHelper.cleanParam(matcher.group(2)).toUpperCase();
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // prepare the search (vehicleResearch)
        brand = new Brand(marque);
        category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
        vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // The research is reset before the brand is added, so answers left on the research
        // returned by the manager do not narrow this search.
        vehicleResearch.reset();

        // Observable.just evaluates getCriteria as soon as the token callback runs, and
        // subscribeOn moves only the later steps onto a new thread. mapAnswer must run before
        // retrieveAnnounceIds, because the request reads the brand from vehicleResearch and not
        // from the answer handed to it.
        accountRepository
                .getToken((String token) ->
                    Observable.just(CriteriaUtils.getCriteria(vehicleResearch, "makesModelsCommercialNames"))
                        .subscribeOn(Schedulers.newThread())
                        .map((criteria) -> mapAnswer(criteria))
                        .map((answer) -> retrieveAnnounceIds(answer, token))
                        .flatMap(Observables::loadDataFromNetwork))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> startActivity(generateIntent(data)), this::onError);

    }

    @Override
    public void onError(Throwable throwable) {
        DeepLinkingHelper.displayError(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        track();
        DeepLinkingHelper.startActivity(activity, intent);
    }

    @Override
    public void track() {
        // xtor is read from the parameters extracted from the link; HashMap.get returns null when
        // the link has none.
        trackingHelper.trackDeepLinking("deeplinking::ListingPA", ATInternet.From.SEARCH, params.get("xtor"));
    }

    private Intent generateIntent(AnnounceIdsResponse response) {
        return new Intent(activity, AnnounceListingActivity.class)
                .putExtra("EXTRA_CATEGORY", category)
                .putStringArrayListExtra("EXTRA_ANNOUNCE_IDS", new ArrayList<String>());
    }

    private AnnounceIdsRequest retrieveAnnounceIds(CriteriaAnswer criteriaAnswer, String token) {
        return new AnnounceIdsRequest(activity, vehicleResearch, token);
    }

    private CriteriaAnswer mapAnswer(Criteria criteria) {
        // A brand-only answer: the model and the third argument are null. Storing it on
        // vehicleResearch is what makes the following AnnounceIdsRequest carry the brand filter.
        CriteriaAnswer criteriaAnswer = CriteriaUtils.buildBrandModelCriteriaAnswer(brand, null, null, criteria);
        DeepLinkingHelper.setCriteriaAnswer(vehicleResearch, criteria, criteriaAnswer);
        return criteriaAnswer;
    }
}

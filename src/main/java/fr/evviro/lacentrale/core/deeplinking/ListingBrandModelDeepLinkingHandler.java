/*
 * Opens the announce listing for a deep link of the form
 * /occasion-<type>-modele-<brand>-<model>.html, filtered on both brand and model. isSupportedUri
 * parses the link into fields, and execute depends on them, so it must not be called first.
 * execute resets the category's research and fetches a token. On a new thread it then writes a
 * brand-and-model answer into the makesModelsCommercialNames criteria and loads announce IDs from
 * the network using that research. Back on the main thread, success tracks the link and starts
 * AnnounceListingActivity, while an error shows a message via DeepLinkingHelper.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.brand.Model;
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

public class ListingBrandModelDeepLinkingHandler implements DeepLinkingHandler {

    private final CategoryRegistryManager categoryRegistryManager;
    private final VehicleResearchManager vehicleResearchManager;
    private final AccountRepository accountRepository;
    private final TrackingHelper trackingHelper;

    /**
     * Filled only after a successful isSupportedUri and then by execute; they describe the most
     * recent accepted link.
     */
    private Activity activity;
    private String type;
    private String marque;
    private String modele;
    private Map<String, String> params;
    private Brand brand;
    private Model model;
    private Category category;
    private VehicleResearch vehicleResearch;

    public ListingBrandModelDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager,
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
        // Group 2 stops at the first '-' or '.', so the brand cannot contain a hyphen, and group 3
        // stops at a hyphen. Example: /occasion-voiture-modele-peugeot-208.html gives type
        // "voiture", brand text "peugeot" and model text "208", each cleaned and upper-cased.
        Pattern patternVehicule = Pattern.compile("/occasion-(voiture|utilitaire|moto|scooter|quad|camping_car-caravane)-modele-([^\\.-]+)-([^-]+).html");
        Matcher matcher = patternVehicule.matcher(uri);
        if (matcher.find()) {
            // Fields change only on a match, so a rejected URI leaves the previous link's state in
            // place.
            this.activity = activity;
            type = matcher.group(1);
            marque = DeepLinkingHelper.cleanParam(matcher.group(2)).toUpperCase();
            modele = DeepLinkingHelper.cleanParam(matcher.group(3)).toUpperCase();
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // prepare the search (vehicleResearch)
        brand = new Brand(marque);
        model = new Model(modele);
        category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
        vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // The reset drops earlier answers so only this link's brand and model filter the search.
        vehicleResearch.reset();

        // Only the criteria lookup runs on the calling thread; mapping and the network call run on
        // the new thread. The order of the two map steps matters, because retrieveAnnounceIds
        // builds its request from vehicleResearch after mapAnswer has updated it.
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
        // Uses the same tracking label as the brand-only listing link. The xtor value is null when
        // the link carried no such parameter.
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
        // Unlike the brand-only handler, the model is passed as well, and the third argument stays
        // null. The answer is written into vehicleResearch, which the announce-IDs request reads.
        CriteriaAnswer criteriaAnswer = CriteriaUtils.buildBrandModelCriteriaAnswer(brand, model, null, criteria);
        DeepLinkingHelper.setCriteriaAnswer(vehicleResearch, criteria, criteriaAnswer);
        return criteriaAnswer;
    }
}

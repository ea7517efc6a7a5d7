/*
 * Handles deep links that point to a single vehicle announce and opens the announce detail screen
 * for it. isSupportedUri parses the link and stores the activity, vehicle type, announce id and
 * query parameters on the handler, so execute must follow a successful match on the same instance.
 * execute resolves the category, resets any stored research for it, builds the intent on a
 * background thread and starts it on the main thread, where startActivity tracks the link before
 * launching.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.service.request.response.StringArrayList;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.util.Intents;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AnnounceDetailDeepLinkingHandler implements DeepLinkingHandler {

    @VisibleForTesting
    Activity activity;
    @VisibleForTesting
    String type;
    @VisibleForTesting
    String id;
    @VisibleForTesting
    Category category;

    private CategoryRegistryManager categoryRegistryManager;
    private VehicleResearchManager vehicleResearchManager;
    private TrackingHelper trackingHelper;
    private Map<String, String> params;

    public AnnounceDetailDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager, VehicleResearchManager vehicleResearchManager, TrackingHelper trackingHelper) {
        this.categoryRegistryManager = categoryRegistryManager;
        this.vehicleResearchManager = vehicleResearchManager;
        this.trackingHelper = trackingHelper;
        this.params = new HashMap<>();
    }

    @Override
    public boolean isSupportedUri(Activity activity, String uri) {
        // Group 1 is the vehicle type and group 2 the id; find allows a match anywhere in the
        // string, e.g. "/auto-occasion-annonce-123.html?xtor=X" yields type "auto" and id "123".
        Pattern pattern = Pattern.compile("/(auto|utilitaire|moto|scooter|quad|camping_car-caravane)-occasion-annonce-(.*).html");
        Matcher matcher = pattern.matcher(uri);
        if (matcher.find()) {
            this.activity = activity;
            this.type = matcher.group(1);
            this.id = matcher.group(2);
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // The regex limits type to values that getCategory switches on.
        category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        if (vehicleResearch != null) {
            vehicleResearch.reset();
        }
        Observable.just(category)
                .subscribeOn(Schedulers.newThread())
                .map(this::retrieveAnnouncesIds)
                .map(this::generateIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivity, this::onError);
    }

    @VisibleForTesting
    Intent generateIntent(StringArrayList ids) {
        return Intents.createAnnounceDetail(activity, 0, category.getValue(), ids, ATInternet.From.SEARCH);
    }

    @VisibleForTesting
    StringArrayList retrieveAnnouncesIds(Category category) {
        StringArrayList ids = new StringArrayList();
        ids.add(id);
        return ids;
    }

    @Override
    public void onError(Throwable e) {
        DeepLinkingHelper.displayError(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        track();
        DeepLinkingHelper.startActivity(activity, intent);
    }

    @Override
    public void track() {
        // xtor comes from the query parameters captured in isSupportedUri and is null when the
        // link had none.
        trackingHelper.trackDeepLinking("deeplinking::DetailPA", ATInternet.From.SEARCH, params.get("xtor"));
    }
}

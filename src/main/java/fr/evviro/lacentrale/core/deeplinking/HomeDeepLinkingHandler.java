/*
 * Handles deep links to a vehicle category's used listings and opens the announce search screen on
 * that category. isSupportedUri recognises the category from a path fragment and stores the
 * activity, type and query parameters; execute then resolves the category, resets any stored
 * research for it, builds the search intent off the main thread and starts it back on the main
 * thread. track reads the category field that execute sets, so it relies on execute having run
 * first.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDeepLinkingHandler implements DeepLinkingHandler {

    @VisibleForTesting
    Activity activity;
    @VisibleForTesting
    String type;
    @VisibleForTesting
    Category category;

    private CategoryRegistryManager categoryRegistryManager;
    private VehicleResearchManager vehicleResearchManager;
    private TrackingHelper trackingHelper;

    private Map<String, String> params;


    public HomeDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager, VehicleResearchManager vehicleResearchManager, TrackingHelper trackingHelper) {
        this.categoryRegistryManager = categoryRegistryManager;
        this.vehicleResearchManager = vehicleResearchManager;
        this.trackingHelper = trackingHelper;
        this.params = new HashMap<>();
    }

    @Override
    public boolean isSupportedUri(Activity activity, String uri) {
        // activity is stored even when the URI does not match; type is cleared so a previous match
        // does not carry into this call.
        this.activity = activity;
        type = null;
        // Fragments are tested in this order and the first hit wins, accepting both the
        // "x-occasion" and "occasion-x" forms. A detail link such as
        // "/utilitaire-occasion-annonce-1.html" also contains "/utilitaire-occasion", so the
        // handler order given to DeepLinkingHelper.with decides which handler takes it.
        if (uri.contains("/voiture-occasion") || uri.contains("/occasion-voiture")) {
            type = DeepLinkingHelper.AUTO;
        } else if (uri.contains("/utilitaire-occasion") || uri.contains("/occasion-utilitaire")) {
            type = DeepLinkingHelper.UTILITAIRE;
        } else if (uri.contains("/moto-occasion") || uri.contains("/occasion-moto")) {
            type = DeepLinkingHelper.MOTO;
        } else if (uri.contains("/scooter-occasion") || uri.contains("/occasion-scooter")) {
            type = DeepLinkingHelper.SCOOTER;
        } else if (uri.contains("/quad-occasion") || uri.contains("/occasion-quad")) {
            type = DeepLinkingHelper.QUAD;
        } else if (uri.contains("/camping_car-caravane-occasion") || uri.contains("/occasion-camping_car-caravane")) {
            type = DeepLinkingHelper.LOISIRS;
        }
        if (type != null) {
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void execute() {
        // The field is kept for track; the same lookup is repeated below to produce the stream's
        // value.
        category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        if (vehicleResearch != null) {
            vehicleResearch.reset();
        }
        Observable.just(DeepLinkingHelper.getCategory(categoryRegistryManager, type))
                .subscribeOn(Schedulers.newThread())
                .map(this::generateIntent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivity, this::onError);
    }

    @Override
    public void onError(Throwable e) {
        DeepLinkingHelper.displayError(activity);
    }

    @VisibleForTesting
    Intent generateIntent(Category category) {
        Intent intent = new Intent(activity, AnnounceSearchActivity.class);
        // The category is passed under the "EXTRA_CATEGORY" key.
        intent.putExtra("EXTRA_CATEGORY", category);
        return intent;
    }

    @Override
    public void startActivity(Intent intent) {
        track();
        DeepLinkingHelper.startActivity(activity, intent);
    }

    @Override
    public void track() {
        // The page name is "deeplinking::Home_" plus the value of the category's type; the "xtor"
        // parameter is null when the link had none.
        trackingHelper.trackDeepLinking("deeplinking::Home_" + category.getType().getValue(), ATInternet.From.HOME, params.get("xtor"));
    }
}

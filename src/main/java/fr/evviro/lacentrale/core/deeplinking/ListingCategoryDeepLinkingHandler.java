/*
 * Opens the announce listing for a deep link of the form /<type>-occasion-<subcategory>.html,
 * filtered on one or more body-type answers. isSupportedUri parses the link into fields that
 * execute reads. execute resets the category's research, then, with a token, loads the answers of
 * the "categories" criteria through a database request. It keeps those whose label matches the
 * sub-category, adds them to the research, and sends an AnnounceIdsRequest built from it. Each
 * step returns an Observable chained with flatMap, so the answers are added before the request is
 * built. The result is handled on the main thread by starting AnnounceListingActivity, or by
 * showing an error.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.service.request.response.CriteriaAnswerArrayList;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ListingCategoryDeepLinkingHandler implements DeepLinkingHandler {

    /**
     * Maps the sub-category slug from the URL to the label expected on a loaded CriteriaAnswer.
     * mapAnswer compares labels with exact string equality, so accents, case and punctuation in
     * these values must match the stored labels.
     */
    private static final Map<String, String> SUB_CATEGORY_MAPPING = new HashMap<>();

    static {
        SUB_CATEGORY_MAPPING.put("citadine", "Citadine");
        SUB_CATEGORY_MAPPING.put("compacte", "Compacte");
        SUB_CATEGORY_MAPPING.put("routiere", "Routière");
        SUB_CATEGORY_MAPPING.put("break", "Break");
        SUB_CATEGORY_MAPPING.put("monospace", "Monospace");
        SUB_CATEGORY_MAPPING.put("coupe", "Coupé");
        SUB_CATEGORY_MAPPING.put("cabriolet", "Cabriolet");
        SUB_CATEGORY_MAPPING.put("suv-4x4", "SUV, 4x4 & Crossover");
        SUB_CATEGORY_MAPPING.put("voiture-sans-permis", "Voiture sans permis");
        SUB_CATEGORY_MAPPING.put("voiture-ancienne", "Voiture ancienne");
        SUB_CATEGORY_MAPPING.put("vehicule-societe", "Voiture société, commerciale");
        SUB_CATEGORY_MAPPING.put("fourgon-moins-3-5-t", "Fourgon (moins de 3,5 t)");
        SUB_CATEGORY_MAPPING.put("minibus", "Bus et minibus");
        SUB_CATEGORY_MAPPING.put("camion-plus-3-5-t", "Camion (plus de 3,5 t)");
        SUB_CATEGORY_MAPPING.put("remorque-seule", "Remorque seule");
        SUB_CATEGORY_MAPPING.put("custom", "Custom");
        SUB_CATEGORY_MAPPING.put("offroad", "Offroad");
        SUB_CATEGORY_MAPPING.put("roadster", "Roadster");
        SUB_CATEGORY_MAPPING.put("gt", "GT");
        SUB_CATEGORY_MAPPING.put("mini-moto", "Mini moto");
        SUB_CATEGORY_MAPPING.put("mobylette", "Mobylette");
        SUB_CATEGORY_MAPPING.put("supermotard", "Supermotard");
        SUB_CATEGORY_MAPPING.put("trail", "Trail");
        SUB_CATEGORY_MAPPING.put("sportive", "Sportive");
        SUB_CATEGORY_MAPPING.put("motos-anciennes", "Motos anciennes et collections");
        SUB_CATEGORY_MAPPING.put("side-cars", "Side-cars");
        SUB_CATEGORY_MAPPING.put("fourgon-amenage", "Camping-car: fourgon amménagé");
        SUB_CATEGORY_MAPPING.put("capucine", "Camping-car: capucine");
        SUB_CATEGORY_MAPPING.put("profile", "Camping-car: profilé");
        SUB_CATEGORY_MAPPING.put("integral", "Camping-car: intégral");
        SUB_CATEGORY_MAPPING.put("caravane", "Caravane");
    }

    private final VehicleResearchManager vehicleResearchManager;
    private final CategoryRegistryManager categoryRegistry;
    private final AccountRepository accountRepository;
    private final TrackingHelper trackingHelper;

    private Activity activity;
    private String type;
    private String subCategory;
    private Map<String, String> params = new HashMap<>();
    private Category category;
    private VehicleResearch vehicleResearch;
    /**
     * Kept as a field because mapAnswer adds the matched answers to this same criteria.
     */
    private Criteria criteria;

    public ListingCategoryDeepLinkingHandler(VehicleResearchManager vehicleResearchManager,
                                             CategoryRegistryManager categoryRegistry,
                                             AccountRepository accountRepository,
                                             TrackingHelper trackingHelper) {
        this.vehicleResearchManager = vehicleResearchManager;
        this.categoryRegistry = categoryRegistry;
        this.accountRepository = accountRepository;
        this.trackingHelper = trackingHelper;
        this.params = new HashMap<>();
    }

    @Override
    public boolean isSupportedUri(Activity activity, String uri) {
        // Group 2 stops at the first '-' or '.', so only single-word slugs reach the mapping.
        // Example: /voiture-occasion-citadine.html gives type "voiture" and sub-category
        // "citadine" after cleanParam; unlike the brand handlers, it is not upper-cased, because
        // the mapping keys are lower case.
        Pattern patternVehicule = Pattern.compile("/(voiture|utilitaire|moto|camping_car-caravane)-occasion-([^\\.-]+).html");
        Matcher matcher = patternVehicule.matcher(uri);
        if (matcher.find()) {
            this.activity = activity;
            type = matcher.group(1);
            subCategory = DeepLinkingHelper.cleanParam(matcher.group(2));
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        // prepare the search (vehicleResearch)
        category = DeepLinkingHelper.getCategory(categoryRegistry, type);
        vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        vehicleResearch.reset();
        // The criteria is looked up after the reset, and the database request is built here on the
        // calling thread. Only its loading runs on the new thread.
        criteria = CriteriaUtils.getCriteria(vehicleResearch, "categories");
        DatabaseCriteriaAnswerRequest databaseRequest = new DatabaseCriteriaAnswerRequest(activity, criteria);

        // Three dependent stages. The database load yields all category answers, mapAnswer adds
        // the matching ones to vehicleResearch, and only then is the announce-IDs request created,
        // so it sees the added answers.
        accountRepository.getToken((String token) ->
                // load the category answers, apply them, then send the announce-ids request
                Observable.just(databaseRequest)
                        .subscribeOn(Schedulers.newThread())
                        .flatMap(Observables::loadDataFromDatabase)
                        .flatMap(this::mapAnswer)
                        .flatMap((answer) -> retrieveAnnounceIds(answer, token)))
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
        trackingHelper.trackDeepLinking("deeplinking::ListingPA", ATInternet.From.SEARCH, params.get("xtor"));
    }

    private Intent generateIntent(AnnounceIdsResponse response) {
        return new Intent(activity, AnnounceListingActivity.class)
                .putExtra("EXTRA_CATEGORY", category)
                .putStringArrayListExtra("EXTRA_ANNOUNCE_IDS", new ArrayList<String>());
    }

    /**
     * The answers list is passed along only to order the stages. The request takes its filters
     * from vehicleResearch, which mapAnswer has already updated.
     */
    private Observable<AnnounceIdsResponse> retrieveAnnounceIds(List<String> answers, String token) {
        AnnounceIdsRequest announceIdsRequest = new AnnounceIdsRequest(activity, vehicleResearch, token);
        return Observables.loadDataFromNetwork(announceIdsRequest);
    }

    /**
     * Resolves the slug to labels, then walks every loaded answer and adds each one whose label is
     * in that list. Example: "berline" resolves to two labels, so up to two answers are added. An
     * unknown slug gives an empty list, nothing is added, and the request runs with only the reset
     * research.
     */
    private Observable<List<String>> mapAnswer(CriteriaAnswerArrayList answers) {
        return Observable.just(subCategory)
                .map(this::bindSubCategogy)
                .map(subCategories -> {
                    for (CriteriaAnswer criteriaAnswer : answers) {
                        // List.contains uses equals, so "Routière" matches only an answer labelled
                        // exactly "Routière".
                        if (subCategories.contains(criteriaAnswer.getLabel())) {
                            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                        }
                    }
                    return subCategories;
                });
    }

    /**
     * Returns zero, one or two labels. "citadine" gives ["Citadine"]. "berline" has no entry of
     * its own and expands to ["Compacte", "Routière"]. Any other unmapped slug gives an empty
     * list.
     */
    private List<String> bindSubCategogy(String subCategory) {
        List<String> subCategories = new ArrayList<>();
        String answer = SUB_CATEGORY_MAPPING.get(subCategory);
        if (answer != null) {
            subCategories.add(answer);
        } else {
            // "berline" is not a key in the mapping, so it is handled here by reusing the compacte
            // and routiere labels.
            if ("berline".equals(subCategory)) {
                subCategories.add(SUB_CATEGORY_MAPPING.get("compacte"));
                subCategories.add(SUB_CATEGORY_MAPPING.get("routiere"));
            }
        }
        return subCategories;
    }
}

/*
 * Turns a legacy listing URL of the form /listing_<type>.php?<query> into a vehicle search and
 * opens the announce listing screen for it. isSupportedUri matches the URL and stores the
 * activity, vehicle type and query parameters, and execute must follow it because it reads that
 * state. execute resets the research for the matching category, lets each criterion pick its
 * values from the parameters, builds the sort order, then fetches a token and sends a network
 * request before launching the listing. Several binders remove the parameters they read, so the
 * parameters copied later as extras are only those no binder removed.
 */
package fr.evviro.lacentrale.core.deeplinking;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.brand.Model;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortKey;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnrewritedUrlsDeepLinkingHandler
        implements DeepLinkingHandler
{
    /**
     * Maps the hyphenated values of the URL "tri" parameter to sort keys, whose ids use
     * underscores and whose labels are string resources; a value not listed here leaves the search
     * unsorted.
     */
    private static final Map<String, SortKey> SORT_KEYS;
    static {
        SORT_KEYS = new HashMap<>();
        SORT_KEYS.put("VE-PRICE", new SortKey("VE_PRICE", R.string.announce_price));
        SORT_KEYS.put("RFVE-BRAND", new SortKey("RFVE_BRAND", R.string.announce_brand));
        SORT_KEYS.put("VE-MODEL", new SortKey("VE_MODEL", R.string.announce_model));
        SORT_KEYS.put("VE-VERSION", new SortKey("VE_VERSION", R.string.announce_version));
        SORT_KEYS.put("VE-VISITPLACE", new SortKey("VE_VISITPLACE", R.string.announce_department));
        SORT_KEYS.put("VE-MILEAGE", new SortKey("VE_MILEAGE", R.string.announce_mileage));
        SORT_KEYS.put("VE-YEARMODEL", new SortKey("VE_YEARMODEL", R.string.announce_yearmodel));
    }

    private final VehicleResearchManager vehicleResearchManager;
    private final CategoryRegistryManager categoryRegistryManager;
    private final TrackingHelper trackingHelper;
    private final AccountRepository accountRepository;
    /**
     * Set by execute and read by the binders and generateIntent; together with activity, type and
     * params this makes each instance handle one link at a time, so a second isSupportedUri match
     * overwrites the first link's state.
     */
    private VehicleResearch vehicleResearch;
    private SortConfiguration sortConfiguration;
    private Activity activity;
    private Category category;
    private String type;
    private Map<String, String> params;

    public UnrewritedUrlsDeepLinkingHandler(CategoryRegistryManager categoryRegistryManager,
                                            VehicleResearchManager vehicleResearchManager,
                                            AccountRepository accountRepository,
                                            TrackingHelper trackingHelper) {
        this.categoryRegistryManager = categoryRegistryManager;
        this.vehicleResearchManager = vehicleResearchManager;
        this.accountRepository = accountRepository;
        this.trackingHelper = trackingHelper;
    }

    @Override
    public boolean isSupportedUri(Activity activity, String uri) {
        // find() matches anywhere in the URI, so text such as a scheme or host before the path is
        // allowed; group 1 is the vehicle type later passed to DeepLinkingHelper.getCategory.
        Pattern pattern = Pattern.compile("/listing_(auto|utilitaire|moto|scooter|quad|camping_car-caravane).php\\?(.*)");
        Matcher matcher = pattern.matcher(uri);
        if(matcher.find()) {
            // State is stored only on a match, so a failed check leaves the previous link's
            // activity, type and params in place.
            this.activity = activity;
            this.type = matcher.group(1);
            this.params = new HashMap<>();
            DeepLinkingHelper.extractParams(uri, params);
            return true;
        }
        return false;
    }

    @Override
    public void execute() {
        category = DeepLinkingHelper.getCategory(categoryRegistryManager, type);
        vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        // Clears any answers from an earlier search of this category before the URL's criteria are
        // bound, so the result reflects the link alone.
        vehicleResearch.reset();

        // Criteria are bound in the order the research lists them; this matters because binders
        // remove the parameters they consume, so a later criterion reading the same key finds
        // nothing.
        Observable.from(vehicleResearch.getCriterias())
                .forEach(c -> bindCriterias(c));

        // May be null when the URL has no known tri value, and that null is stored on the research
        // and sent in the intent.
        sortConfiguration = bindSortConfiguration();
        vehicleResearch.setSortConfiguration(sortConfiguration);

        // Built after all binders ran, so it holds only the parameters they left in the map.
        Map<String, String> extraParams = bindExtraParams();

        // The token callback builds the request and runs it on a new thread; the result is
        // observed on the main thread, where a response launches the listing and any failure in
        // the chain goes to onError.
        accountRepository.getToken(token ->
                Observables.loadDataFromNetwork(getAnnounceIdsRequest(extraParams, token))
                        .subscribeOn(Schedulers.newThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> this.startActivity(generateIntent(v)), this::onError);
    }

    private AnnounceIdsRequest getAnnounceIdsRequest(Map<String, String> extraParams, String token) {
        // The request is built from the already bound research, so the criteria and sort set in
        // execute are what the network call sends.
        return new AnnounceIdsRequest(activity, vehicleResearch, token);
    }

    private Intent generateIntent(AnnounceIdsResponse v) {
        // The listing receives the category, the sort configuration, which may be null, and an
        // empty id list.
        return new Intent(activity, AnnounceListingActivity.class)
                .putExtra("EXTRA_CATEGORY", category)
                .putStringArrayListExtra("EXTRA_ANNOUNCE_IDS", new ArrayList<String>())
                .putExtra("EXTRA_SORT_CONFIGURATION", sortConfiguration);
    }

    @Override
    public void onError(Throwable e) {
        // Shows the helper's error display on the activity saved by isSupportedUri; no tracking is
        // sent on this path.
        DeepLinkingHelper.displayError(activity);
    }

    @Override
    public void startActivity(Intent intent) {
        // Tracking runs before the activity starts and uses the xtor parameter, which is null when
        // the URL has none.
        track();
        DeepLinkingHelper.startActivity(activity, intent);
    }

    @Override
    public void track() {
        trackingHelper.trackDeepLinking("deeplinking::ListingPA", ATInternet.From.SEARCH, params.get("xtor"));
    }

    private Map<String, String> bindExtraParams() {
        // Copies every entry still in params; keys read with getParam or params.get, such as
        // couleur or pdin, stay in the map and so appear here too.
        Map<String, String> extraParams = new HashMap<>();
        Observable.from(params.keySet())
                .forEach(k -> extraParams.put(k, params.get(k)));
        return extraParams;
    }

    private SortConfiguration bindSortConfiguration() {
        // Both are removed so they do not reach the extra parameters. Example: tri=VE-PRICE&sens=0
        // gives VE_PRICE descending, while sens=1 or no sens gives ascending, because only the
        // exact string "0" selects descending.
        String tri = getAndRemoveParam("tri");
        String sens = getAndRemoveParam("sens");

        SortKey sortKey = SORT_KEYS.get(tri);
        if(sortKey == null) {
            return null;
        } else {
            return new SortConfiguration(sortKey, !"0".equals(sens) ? SortConfiguration.ORDER_ASC : SortConfiguration.ORDER_DESC);
        }
    }

    private void bindCriterias(Criteria criteria) {
        Log.i("BindCriterias", criteria.getValue());
        // Each criterion is routed by its value; any value not listed here is bound by
        // setDefaultCriteria, which reads a parameter with the same name as the criterion.
        switch(criteria.getValue()) {
            case "makesModelsCommercialNames":
                setBrandModelCriteria(vehicleResearch, criteria);
                break;
            case "categories":
                setCategoryCriteria(vehicleResearch, criteria);
                break;
            // Both location criteria go to the same binder, which removes the location parameters,
            // so only the first of them in the research gets an answer.
            case "zipCode__zipCodeDistance":
            case "dptCp__departement":
                setDepartementCriteria(vehicleResearch, criteria);
                break;
            case "priceMin__priceMax":
            case "mileageMin__mileageMax":
            case "yearMin__yearMax":
            case "powerDINMin__powerDINMax":
            case "ratedHorsePowerMin__ratedHorsePowerMax":
                setPriceOrYearOrKMOrPfiscOrPdinCriteria(vehicleResearch, criteria);
                break;
            case "externalColors":
                setColorCriteria(vehicleResearch, criteria, true);
                break;
            case "internalColors":
                setColorCriteria(vehicleResearch, criteria, false);
                break;
            case "options":
                setOptionsCriteria(vehicleResearch, criteria);
                break;
            case "lengthMax":
                setLengthCriteria(vehicleResearch, criteria);
                break;
            case "widthMax":
                setWidthCriteria(vehicleResearch, criteria);
                break;
            case "heightMax":
                setHeightCriteria(vehicleResearch, criteria);
                break;
            default:
                setDefaultCriteria(vehicleResearch, criteria);
                break;
        }
    }

    private void setColorCriteria(VehicleResearch vehicleResearch, Criteria criteria, boolean isExternal) {
        String color;
        // couleur is checked first for both kinds, so couleur=Argent adds Argent to external and
        // internal colors alike; getParam leaves the key in params.
        if(isExternal)
            color = getParam("couleur", "externalColor", "externalColors");
        else
            color = getParam("couleur", "internalColor", "internalColors");
        // Only the exact value Argent gets a hand-built answer; any other color, or none, falls
        // back to matching a parameter named externalColors or internalColors against the database
        // answers.
        if(color != null && color.equals("Argent")) {
            CriteriaAnswer answer = new CriteriaAnswer();
            answer.setLabel("Argent");
            answer.setValue("Argent");
            vehicleResearch.addAnswerToCriteria(criteria, answer);
        } else {
            setDefaultCriteria(vehicleResearch, criteria);
        }
    }

    private void setLengthCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // The raw text is used both as value and in the label, so length=7 gives value 7 and label
        // Moins de 7m; no parameter means no answer.
        String length = params.get("length");
        if(length != null) {
            CriteriaAnswer answer = new CriteriaAnswer();
            answer.setLabel("Moins de " + length + "m");
            answer.setValue(length);
            vehicleResearch.addAnswerToCriteria(criteria, answer);
        }
    }

    private void setWidthCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // Same scheme as length: width=2.5 gives label Moins de 2.5m, and no parameter gives no
        // answer.
        String width = params.get("width");
        if(width != null) {
            CriteriaAnswer answer = new CriteriaAnswer();
            answer.setLabel("Moins de " + width + "m");
            answer.setValue(width);
            vehicleResearch.addAnswerToCriteria(criteria, answer);
        }
    }

    private void setHeightCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // Same scheme as length: height=3 gives label Moins de 3m, and no parameter gives no
        // answer.
        String height = params.get("height");
        if(height != null) {
            CriteriaAnswer answer = new CriteriaAnswer();
            answer.setLabel("Moins de " + height + "m");
            answer.setValue(height);
            vehicleResearch.addAnswerToCriteria(criteria, answer);
        }
    }

    private void setOptionsCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String opt = params.get("opt");
        if(opt != null) {
            // "opt" is a flag string: character n-1 is '1' when the option with value n is selected
            char[] optArray = opt.toCharArray();
            // The criterion's answers are loaded from the database and waited for synchronously,
            // so this binder blocks until they arrive.
            for(CriteriaAnswer answer : Observable.just(criteria)
                    .map(this::retrieveCriteriaAnswers)
                    .flatMap(Observables::loadDataFromDatabase)
                    .toBlocking()
                    .single()) {
                // Answer values must be numeric for Integer.valueOf, and a value of n reads flag
                // n-1. Example: opt=0101 selects the answers valued 2 and 4, and an answer valued
                // 5 is skipped because index 4 is past the end of the string.
                int optionIndex = Integer.valueOf(answer.getValue()) - 1;
                if(optionIndex < opt.length() && optArray[optionIndex] == '1')
                    vehicleResearch.addAnswerToCriteria(criteria, answer);
            }
        }
        String options = params.get("options");
        if(options != null) {
            // The options form lists answer values separated by commas, and an answer is added
            // when its value equals one entry exactly; it can be used together with opt.
            List<String> optionsList = Arrays.asList(options.split(","));
            for(CriteriaAnswer answer : Observable.just(criteria)
                    .map(this::retrieveCriteriaAnswers)
                    .flatMap(Observables::loadDataFromDatabase)
                    .toBlocking()
                    .single()) {
                if(optionsList.contains(answer.getValue()))
                    vehicleResearch.addAnswerToCriteria(criteria, answer);
            }
        }
    }

    private void setPriceOrYearOrKMOrPfiscOrPdinCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String min;
        String max;
        CriteriaAnswer criteriaAnswer;
        switch(criteria.getValue()) {
            case "priceMin__priceMax":
                // Each range accepts a legacy name first and a newer name second, except mileage,
                // which reads only km_mini and km_maxi; when the builder returns null nothing is
                // added.
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria, getParam("prix_mini", "priceMin"), getParam("prix_maxi", "priceMax"), 3, " ", "€");
                if(criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;
            case "mileageMin__mileageMax":
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria, params.get("km_mini"), params.get("km_maxi"), 3, " ", "km");
                if(criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;
            case "yearMin__yearMax":
                // Year takes annee or yearMin for the lower bound and annee2 or yearMax for the
                // upper one.
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria, getParam("annee", "yearMin"), getParam("annee2", "yearMax"), 0, "", "");
                if(criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;
            case "powerDINMin__powerDINMax":
                min = params.get("pdin_mini");
                max = params.get("pdin_maxi");
                String pdin = params.get("pdin");
                // The combined "pdin" form overrides only the bound it sets, and keeps
                // pdin_mini/pdin_maxi otherwise. The checks run in this order: ">=150" gives min
                // 150, "-1|150" gives max 150, and "150|-1" gives min 150. An empty or absent
                // value keeps both separate params.
                if(pdin == null || "".equals(pdin)) {
                }
                else if(pdin.indexOf(">=") == 0) {
                    min = pdin.split(">=")[1];
                }
                else if(pdin.contains("-1|")) {
                    max = pdin.split("-1\\|")[1];
                }
                else if(pdin.contains("|-1")) {
                    min = pdin.split("\\|-1")[0];
                }
                else {
                    // Remaining forms are lists split on | or a comma, with the first entry as min
                    // and the last as max. Example: 100|150 gives 100 to 150, and a single 120
                    // gives 120 to 120.
                    String[] power = pdin.split("(\\||,)");
                    min = power[0];
                    if(power.length >= 1) {
                        max = power[power.length-1];
                    }
                }
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria, min, max, 0, " ", "ch");
                if(criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;
            case "ratedHorsePowerMin__ratedHorsePowerMax":
                min = params.get("pfisc_mini");
                max = params.get("pfisc_maxi");
                String pfisc = params.get("pfisc");
                // Same precedence as pdin, here for pfisc with pfisc_mini and pfisc_maxi, labelled
                // in CV. Example: >=8 gives min 8, -1|8 gives max 8, and 5,8 gives 5 to 8.
                if(pfisc == null || "".equals(pfisc)) {
                }
                else if(pfisc.indexOf(">=") == 0) {
                    min = pfisc.split(">=")[1];
                }
                else if(pfisc.contains("-1|")) {
                    max = pfisc.split("-1\\|")[1];
                }
                else if(pfisc.contains("|-1")) {
                    min = pfisc.split("\\|-1")[0];
                }
                else {
                    String[] tmp = pfisc.split("(\\||,)");
                    min = tmp[0];
                    if(tmp.length >= 1) {
                        max = tmp[tmp.length-1];
                    }
                }
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria, min, max, 0, " ", "CV");
                if(criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;
        }
    }

    private void setDepartementCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // All four location parameters are removed up front, even those not used, so none of them
        // reaches the extra parameters.
        String distance = getAndRemoveParam("distance", "zipCodeDistance");
        String cp = getAndRemoveParam("cp");
        String region = getAndRemoveParam("region");
        String departement = getAndRemoveParam("dptCp", "zipCode");
        // cp wins over region, and either wins over dptCp or zipCode. Example: cp=75001&dptCp=69
        // binds 75001; distance is passed as is and may be null.
        if(!TextUtils.isEmpty(cp) || !TextUtils.isEmpty(region)) {
            vehicleResearch.addAnswerToCriteria(criteria, CriteriaUtils.buildDepartmentCriteriaAnswer(criteria, !TextUtils.isEmpty(cp) ? cp : region, distance));
        } else if(!TextUtils.isEmpty(departement)) {
            vehicleResearch.addAnswerToCriteria(criteria, CriteriaUtils.buildDepartmentCriteriaAnswer(criteria,departement, distance));
        }
    }

    private void setDefaultCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // The parameter key is the criterion value itself; an empty or absent value binds nothing,
        // otherwise the single value is matched against the database answers.
        String criteriaValue = getAndRemoveParam(criteria.getValue());
        if(!TextUtils.isEmpty(criteriaValue)) {
            List<String> keys = new ArrayList<>();
            keys.add(criteriaValue);
            setAnswer(vehicleResearch, criteria, keys);
        }
    }

    private void setPowerCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String pdin = getAndRemoveParam("pdin");
        String pfisc = getAndRemoveParam("pfisc");
        if(pdin != null) {
            setAnswer(vehicleResearch, criteria, Arrays.asList(pdin));
        } else if(pfisc != null) {
            setAnswer(vehicleResearch, criteria, Arrays.asList(pfisc));
        }
    }

    private void setCategoryCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String categories = getAndRemoveParam("categories");
        if(!TextUtils.isEmpty(categories)) {
            // categories is a comma-separated list, and each entry is matched as a key against the
            // answers.
            List<String> keys = Arrays.asList(categories.split(","));
            setAnswer(vehicleResearch, criteria, keys);
        }
    }

    private void setBrandModelCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String brandKey = getAndRemoveParam("marque", "makes");
        String modelKey = getAndRemoveParam("modele", "models");

        // A model is used only together with a brand; a model without a brand is still removed but
        // binds nothing. The version argument is always null here.
        if(!TextUtils.isEmpty(brandKey)) {
            Brand brand = new Brand(brandKey);
            Model model = null;

            if(!TextUtils.isEmpty(modelKey)) {
                model = new Model(modelKey);
            }

            CriteriaAnswer criteriaAnswer
                    = CriteriaUtils.buildBrandModelCriteriaAnswer(brand, model, null, criteria);
            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
        }
    }

    /**
     * Returns the value of the first key present and removes only that key, so when both a legacy
     * and a newer name are given the other stays in params. A present key with an empty value
     * returns the empty string; no match returns null.
     */
    private String getAndRemoveParam(String ...keys) {
        for(String key : keys) {
            if(params.containsKey(key)) {
                String value = params.get(key);
                params.remove(key);
                return value;
            }
        }
        return null;
    }

    /**
     * Same lookup order as getAndRemoveParam, but params is left unchanged.
     */
    private String getParam(String ...keys) {
        for(String key : keys) {
            if(params.containsKey(key)) {
                return params.get(key);
            }
        }
        return null;
    }

    private void setAnswer(VehicleResearch vehicleResearch, Criteria criteria, List<String> keys) {
        Observable.just(criteria)
                .map(this::retrieveCriteriaAnswers)
                .flatMap(Observables::loadDataFromDatabase)
                .flatMap(Observable::from)
                .filter(e -> {
                    if(e.getValue() == null)
                        return false;
                    List<String> answerKeys = Arrays.asList(e.getValue().split(","));
                    for(String answerKey : keys) {
                        if(answerKeys.contains(answerKey))
                            return true;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .forEach(e -> vehicleResearch.addAnswerToCriteria(criteria, e));
    }

    private DatabaseCriteriaAnswerRequest retrieveCriteriaAnswers(Criteria criteria) {
        // The activity stored by isSupportedUri serves as the context for the database request.
        return new DatabaseCriteriaAnswerRequest(activity, criteria);
    }
}

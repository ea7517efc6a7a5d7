/*
 * Turns a saved-alert URL query into a new VehicleResearch, with its criteria answers and sort
 * order. execute decodes the URL and splits it into key=value pairs in the shared params map. It
 * then picks the registry Category whose JSON defaults match the "categories" value and creates a
 * research from it. Each of that research's criteria is sent by name to a helper that reads its
 * values from params, many of them removing what they use, and the sort is read last from "tri"
 * and "sens". Context must be set by execute before any helper runs, and the getters reflect the
 * latest execute call.
 */
package fr.evviro.lacentrale.core.research;

import android.content.Context;
import android.text.TextUtils;

import fr.evviro.common.core.brand.Brand;
import fr.evviro.common.core.brand.Generation;
import fr.evviro.common.core.brand.Model;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.json.CategoryDefinitionJson;
import fr.evviro.common.core.json.DefaultCriteriaJson;
import fr.evviro.common.core.json.parser.JsonParser;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortKey;
import fr.evviro.common.utils.CriteriaUtils;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

import timber.log.Timber;

public class AlertParameterUrlToVehicleResearch {

    /**
     * Maps URL sort codes to the SortKey used by the app, each with its label resource; a "tri"
     * value not listed here gives no sort configuration.
     */
    private static Map<String, SortKey> SORT_KEYS = new HashMap<String, SortKey>();

    static {
        SORT_KEYS.put("VE-PRICE"        , new SortKey("VE_PRICE"        , R.string.announce_price        ));
        SORT_KEYS.put("RFVE-BRAND"      , new SortKey("RFVE_BRAND"      , R.string.announce_brand        ));
        SORT_KEYS.put("VE-MODEL"        , new SortKey("VE_MODEL"        , R.string.announce_model        ));
        SORT_KEYS.put("VE-VERSION"      , new SortKey("VE_VERSION"      , R.string.announce_version      ));
        SORT_KEYS.put("VE-VISITPLACE"   , new SortKey("VE_VISITPLACE"   , R.string.announce_department   ));
        SORT_KEYS.put("VE-MILEAGE"      , new SortKey("VE_MILEAGE"      , R.string.announce_mileage      ));
        SORT_KEYS.put("VE-YEARMODEL"    , new SortKey("VE_YEARMODEL"    , R.string.announce_yearmodel    ));
    }

    private Context context;
    private final VehicleResearchManager vehicleResearchManager;
    private VehicleResearch vehicleResearch;
    private SortConfiguration sortConfiguration;
    private Category category;

    /**
     * Filled by execute and shared with every helper. getAndRemoveParam consumes entries, so later
     * criteria and getParams no longer see them, while getParam leaves them in place.
     */
    private Map<String, String> params = new HashMap<String, String>();

    public Map<String, String> getParams() {
        return params;
    }

    public VehicleResearch getVehicleResearch() {
        return vehicleResearch;
    }

    public SortConfiguration getSortConfiguration() {
        return sortConfiguration;
    }

    public AlertParameterUrlToVehicleResearch(VehicleResearchManager vehicleResearchManager) {
        this.vehicleResearchManager = vehicleResearchManager;

    }

    /**
     * Clears everything from the previous call first, so one instance can be reused. Returns the
     * new research, or null when no category matches, in which case the getters also return null.
     */
    public VehicleResearch execute(String url, Context context) {
        params.clear();
        category = null;
        vehicleResearch = null;
        sortConfiguration = null;
        try {
            // Decoding happens before the split, so an encoded & or = inside a value also acts as
            // a separator, and + turns into a space.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.context = context;
        String[] strs = url.split("&");
        String str = "";

        for (String s : strs) {

            // Only pieces with exactly one = and a non-empty value are kept: "a=b" is stored,
            // while "a=" and "a=b=c" are dropped. A repeated key keeps its last value.
            if (s.split("=") != null && s.split("=").length == 2) {

                params.put(s.substring(0, s.indexOf("=")), s.substring(s.indexOf("=") + 1));

                // The key is matched here ignoring case, but setCategoryCriteria later looks up
                // "categories" with exact case.
                if (s.substring(0, s.indexOf("=")).equalsIgnoreCase("categories")) {
                    str = s.substring(s.indexOf("=") + 1);
                }
            }
        }

        Map<Category, VehicleResearch> allVehiclesResearch = vehicleResearchManager.getVehicleResearchRegistry();
        // Every matching category overwrites the previous one, so when several match, the last one
        // in the registry's iteration order wins.
        for (Map.Entry<Category, VehicleResearch> mapEntry : allVehiclesResearch.entrySet()) {
            if (getCategorieToFind(str, mapEntry.getKey())) {
                category = mapEntry.getKey();
                vehicleResearch = mapEntry.getValue().newVehicleResearch();
            }
        }

        if (category != null && vehicleResearch != null) {
            // The blocking forEach binds criteria one after another on the calling thread, in the
            // research's criteria order. That order matters because helpers remove shared params
            // as they go.
            Observable.from(vehicleResearch.getCriterias()).toBlocking().forEach(criteria -> bindCriterias(criteria));
            // Reads and removes "tri" and "sens", so they no longer appear in getParams.
            sortConfiguration = bindSortConfiguration();

            return vehicleResearch;
        }

        return null;
    }

    /**
     * Copies the current params into a new map, so changes to the copy don't reach params.
     */
    private Map<String, String> bindExtraParams() {
        Map<String, String> extraParams = new HashMap<>();
        Observable.from(params.keySet()).toBlocking().forEach(s -> extraParams.put(s, params.get(s)));
        return extraParams;
    }

    /**
     * True when any default value in the category's JSON definition is one of the comma-separated
     * codes in value. If the definition cannot be read, the result is false.
     */
    private boolean getCategorieToFind(String value, Category mapKey) {

        try {
            // The definition is parsed from JSON on every call, using the context stored by
            // execute.
            CategoryDefinitionJson categoryDefinitionItem = JsonParser.parseJson(context, mapKey.getValue(), CategoryDefinitionJson.class);

            for (DefaultCriteriaJson defaultCriteriaJson : new ArrayList<>(categoryDefinitionItem.getDefaults())) {

                for (String categoryDefinition : defaultCriteriaJson.getValue()) {
                    if (Arrays.asList(value.split(",")).contains(categoryDefinition)) {

                        return true;


                    }
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Tries the keys in order and returns the value of the first one present, removing only that
     * key. For example, with both "marque" and "makes" set, ("marque", "makes") returns the marque
     * value and leaves "makes" in place. Returns null when none is present.
     */
    private String getAndRemoveParam(String... params) {
        String foundParam = null;

        for (String param : params) {
            if (this.params.containsKey(param)) {
                foundParam = this.params.get(param);
                this.params.remove(param);
                break;
            }
        }

        return foundParam;
    }

    /**
     * Same lookup as getAndRemoveParam, but it leaves the entry in params, so another criteria or
     * getParams can still see it.
     */
    private String getParam(String... params) {
        String foundParam = null;

        for (String param : params) {
            if (this.params.containsKey(param)) {
                foundParam = this.params.get(param);
                break;
            }
        }

        return foundParam;
    }

    private SortConfiguration bindSortConfiguration() {
        String sort = getAndRemoveParam("tri");
        String order = getAndRemoveParam("sens");
        // Both params have already been removed at this point, even when tri is unknown and null
        // is returned.
        SortKey sortKey = SORT_KEYS.get(sort);

        if (sortKey != null) {
            // sens "0" gives descending; any other value, including a missing one, gives
            // ascending. For example, tri=VE-PRICE&sens=0 sorts by VE_PRICE descending.
            return new SortConfiguration(sortKey, !"0".equals(order) ? SortConfiguration.ORDER_ASC : SortConfiguration.ORDER_DESC);
        }

        return null;
    }

    private void bindCriterias(Criteria criteria) {
        // The criteria name selects the helper; names not listed go to setDefaultCriteria, which
        // looks up a param with the same name.
        switch (criteria.getValue()) {
            case "makesModelsCommercialNames":
                setBrandModelCriteria(vehicleResearch, criteria);
                break;

            case "categories":
                setCategoryCriteria(vehicleResearch, criteria);
                break;

            case "zipCode__zipCodeDistance":
                setDepartementCriteria(vehicleResearch, criteria);
                break;

            case "priceMin__priceMax":
            case "cubicMin__cubicMax":
            case "bedsMin__bedsMax":
            case "mileageMin__mileageMax":
            case "yearMin__yearMax":
            case "doorsMin__doorsMax":
            case "co2Min__co2Max":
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

    private void setColorCriteria(VehicleResearch vehicleResearch, Criteria criteria,boolean external) {

        String paramValues;

        // "couleur" is tried first for both external and internal colours and is not removed, so
        // one value can feed both criteria.
        if (external)
            paramValues=getParam("couleur","externalColor", "externalColors");
        else
            paramValues=getParam("couleur","internalColor", "internalColors");


        // Only the exact value "Argent" becomes an answer built here, without a database lookup.
        // Anything else goes through the default path, which does not read "couleur".
        if (paramValues != null && paramValues.equals("Argent")) {

            CriteriaAnswer criteriaAnswer = new CriteriaAnswer();

            criteriaAnswer.setLabel("Argent");
            criteriaAnswer.setValue("Argent");
            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);

        } else {
            
            setDefaultCriteria(vehicleResearch, criteria);
        }

    }

    private void setLengthCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String lengthValues = getAndRemoveParam("length", "lengthMax");

        if(lengthValues!=null){

            // Integer division by 1000 truncates: "4500" becomes 4, with the label "Moins de 4m".
            // A non-numeric value throws NumberFormatException out of execute.
            int lengthFormatted=Integer.parseInt(lengthValues)/1000;
            lengthValues=String.valueOf(lengthFormatted);

            CriteriaAnswer criteriaAnswer = new CriteriaAnswer();

            criteriaAnswer.setLabel("Moins de "+lengthValues+"m");
            criteriaAnswer.setValue(lengthValues);
            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
        }
    }


    /**
     * Same conversion and label as setLengthCriteria, applied to "width" or "widthMax".
     */
    private void setWidthCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String widthValues = getAndRemoveParam("width", "widthMax");

        if(widthValues!=null) {

            int widthFormatted=Integer.parseInt(widthValues)/1000;
            widthValues=String.valueOf(widthFormatted);

            CriteriaAnswer criteriaAnswer = new CriteriaAnswer();

            criteriaAnswer.setLabel("Moins de "+widthValues+"m");
        criteriaAnswer.setValue(widthValues);
        vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
    }
    }

    /**
     * Same conversion and label as setLengthCriteria, applied to "height" or "heightMax".
     */
    private void setHeightCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String heightValues = getAndRemoveParam("height", "heightMax");

        if(heightValues!=null) {

            int heightFormatted=Integer.parseInt(heightValues)/1000;
            heightValues=String.valueOf(heightFormatted);

            CriteriaAnswer criteriaAnswer = new CriteriaAnswer();

            criteriaAnswer.setLabel("Moins de "+heightValues+"m");
        criteriaAnswer.setValue(heightValues);
        vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
    }
    }

    private void setOptionsCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // Both "opt" and "options" are read without removal, and both formats can add answers for
        // the same criteria.
        String optValues = this.params.get("opt");
        if (optValues != null) {
            // "opt" is a string of flags; the answer value is the 1-based position of its flag
            char[] options = optValues.toCharArray();
            // The request loads every answer of this criteria from the database, and single()
            // needs exactly one emitted list. For opt="0101", the answers with values 2 and 4 are
            // added.
            Observable.just(criteria)
                    .map(this::retrieveCriteriaAnswers)
                    .flatMap(Observables::loadDataFromDatabase)
                    .toBlocking()
                    .single()
                    .forEach(criteriaAnswer -> {
                        // Each answer value must be a positive integer; a value past the end of
                        // "opt" is skipped.
                        int indice = Integer.valueOf(criteriaAnswer.getValue()) - 1;
                        if (indice < optValues.length() && options[indice] == '1') {
                            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                        }
                    });
        }

        String optionsValues = this.params.get("options");
        if (optionsValues != null) {
            // Comma-separated codes are compared with each answer's trimmed value; for "3,7", the
            // answers valued 3 and 7 are added.
            List<String> options = Arrays.asList(optionsValues.split(","));

            Observable.just(criteria)
                    .map(this::retrieveCriteriaAnswers)
                    .flatMap(Observables::loadDataFromDatabase)
                    .toBlocking()
                    .single()
                    .forEach(criteriaAnswer -> {
                        if (options.contains(criteriaAnswer.getValue().trim())) {
                            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                        }
                    });

        }
    }


    /**
     * Reads the lower and upper bounds for a range criteria from its older or newer param names
     * and adds the answer that CriteriaUtils builds, if any. Most ranges use getParam and keep
     * their params; the two power ranges remove theirs.
     */
    private void setPriceOrYearOrKMOrPfiscOrPdinCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String prix_mini, prix_maxi;
        String annee, annee2;
        String km_mini, km_maxi;

        switch (criteria.getValue()) {

            case "priceMin__priceMax":
                // The first name listed wins, so prix_mini takes precedence over priceMin when
                // both are present.
                prix_mini = getParam("prix_mini", "priceMin");
                prix_maxi = getParam("prix_maxi", "priceMax");
                CriteriaAnswer criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , prix_mini
                        , prix_maxi
                        , 3
                        , " "
                        , "€");
                // When the builder returns null, no answer is added; otherwise the answer is
                // linked back to its criteria before being added, as in each case below.
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "mileageMin__mileageMax":
                km_mini = getParam("km_mini", "mileageMin");
                km_maxi = getParam("km_maxi", "mileageMax");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , km_mini
                        , km_maxi
                        , 3
                        , " "
                        , "km");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "yearMin__yearMax":
                annee = getParam("annee", "yearMin");
                annee2 = getParam("annee2", "yearMax");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , annee
                        , annee2
                        , 0
                        , ""
                        , "");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "cubicMin__cubicMax":
                String cubicMin = getParam("cubicMin");
                String cubicMax = getParam("cubicMax");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , cubicMin
                        , cubicMax
                        , 0
                        , " "
                        , "cm3");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;


            case "bedsMin__bedsMax":
                String bedsMin = getParam("bedsMin");
                String bedsMax = getParam("bedsMax");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , bedsMin
                        , bedsMax
                        , 0
                        , " "
                        , "");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "doorsMin__doorsMax":
                String doorsMin = getParam("doorsMin");
                String doorsMax = getParam("doorsMax");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , doorsMin
                        , doorsMax
                        , 0
                        , " "
                        , "portes");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "co2Min__co2Max":
                String co2Min = getParam("co2Min");
                String co2Max = getParam("co2Max");
                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , co2Min
                        , co2Max
                        , 0
                        , ""
                        , "");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "powerDINMin__powerDINMax":
                String powerDINMin = getAndRemoveParam("pdin_mini", "powerDINMin");
                String powerDINMax = getAndRemoveParam("pdin_maxi", "powerDINMax");

                // "pdin" is read without being removed.
                String pdin = this.params.get("pdin");
                // A non-empty "pdin" overrides the bounds read above. ">=90" sets min 90. "90|-1"
                // sets min 90. "70|110" or "70,90,110" sets min 70 and max 110.
                if (pdin != null && !"".equals(pdin)) {
                    if (pdin.indexOf(">=") == 0) {
                        powerDINMin = pdin.split(">=")[1];
                    } else if (pdin.contains("-1|")) {
                        // For "-1|110", only the max changes, to 110; the min keeps the value read
                        // from the params above.
                        powerDINMax = pdin.split("-1\\|")[1];
                    } else if (pdin.contains("|-1")) {
                        powerDINMin = pdin.split("\\|-1")[0];
                    } else {
                        // A single value such as "90" sets both min and max to 90.
                        String[] values = pdin.split("(\\||,)");
                        powerDINMin = values[0];
                        if (values.length >= 1) {
                            powerDINMax = values[values.length - 1];
                        }
                    }
                }

                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , powerDINMin
                        , powerDINMax
                        , 0
                        , " "
                        , "ch");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

            case "ratedHorsePowerMin__ratedHorsePowerMax":
                String pfisc_mini = getAndRemoveParam("pfisc_mini", "ratedHorsePowerMin");
                String pfisc_maxi = getAndRemoveParam("pfisc_maxi", "ratedHorsePowerMax");
                String pfisc = this.params.get("pfisc");
                // "pfisc" follows the same rules as "pdin" above: ">=5" sets the minimum to 5, and
                // "4|8" sets the range from 4 to 8.
                if (pfisc != null && !"".equals(pfisc)) {
                    if (pfisc.indexOf(">=") == 0) {
                        pfisc_mini = pfisc.split(">=")[1];
                    } else if (pfisc.contains("-1|")) {
                        pfisc_maxi = pfisc.split("-1\\|")[1];
                    } else if (pfisc.contains("|-1")) {
                        pfisc_mini = pfisc.split("\\|-1")[0];
                    } else {
                        String[] values = pfisc.split("(\\||,)");
                        pfisc_mini = values[0];
                        if (values.length >= 1) {
                            pfisc_maxi = values[values.length - 1];
                        }
                    }
                }

                criteriaAnswer = CriteriaUtils.buildMinMaxCriteriaAnswer(criteria
                        , pfisc_mini
                        , pfisc_maxi
                        , 0
                        , " "
                        , "CV");
                if (criteriaAnswer != null) {
                    criteriaAnswer.setCriteria(criteria);
                    vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                }
                break;

        }

    }

    private void setDepartementCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // Both values are removed. The distance may be null and is passed on as it is.
        String distance = getAndRemoveParam("distance", "zipCodeDistance");
        String departemenCode = getAndRemoveParam("dptCp", "zipCode", "visitPlaces");

        Timber.i("AlertResult postalCode" + departemenCode);

        // No answer is added without a department or zip code, even when a distance is given.
        if (!TextUtils.isEmpty(departemenCode)) {
            vehicleResearch.addAnswerToCriteria(criteria
                    , CriteriaUtils.buildDepartmentCriteriaAnswer(criteria, departemenCode, distance));
        }
    }

    private void setDefaultCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        // The criteria's own name is tried first, then, for colour criteria, the colour aliases.
        String criteriaValue = ("externalColors".equals(criteria.getValue()) || "internalColors".equals(criteria.getValue()))
                ? getAndRemoveParam(criteria.getValue(),"externalColors","internalColors")
                : getAndRemoveParam(criteria.getValue());
        Timber.i("AlertResult CriteriaValue " + criteria.getValue() + " param Value " + criteriaValue);

        // The value is passed as a single-entry list; setAnswer then keeps the database answers
        // whose comma-separated codes include it.
        if (!TextUtils.isEmpty(criteriaValue)) {
            List<String> values = new ArrayList<String>();
            values.add(criteriaValue);
            setAnswer(vehicleResearch, criteria, values);
        }
    }

    private void setCategoryCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String categories = getAndRemoveParam("categories");

        Boolean isSelectedAll = false;

        // Without the param, the list is empty and no answer is set.
        List<String> values = Arrays.asList(categories != null ? categories.split(",") : new String[0]);

        List<String> valuesCriteria = new ArrayList<String>();

        // Collects the codes of every answer stored for this criteria; one answer value may hold
        // several comma-separated codes.
        Observable.just(criteria)
                .map(this::retrieveCriteriaAnswers)
                .flatMap(Observables::loadDataFromDatabase)
                .toBlocking()
                .single()
                .forEach(criteriaAnswer -> {
                    if (criteriaAnswer != null && criteriaAnswer.getValue() != null)

                        valuesCriteria.addAll(Arrays.asList(criteriaAnswer.getValue().split(",")));

                });


        // When the alert lists as many categories as there are codes in total, each one among
        // those codes, it counts as "all selected". For example, 3 listed codes all found among
        // 3 codes in the database means all selected.
        if (values.size() == valuesCriteria.size()) {
            List<String> names = null;
            names = Observable.from(values)
                    .filter(valuesCriteria::contains)
                    .toList()
                    .toBlocking()
                    .single();

            if (names != null) {
                if (names.size() == valuesCriteria.size()) {

                    isSelectedAll = true;

                }

            }


        }

        // Selecting every category therefore leaves the criteria without an answer, just as if no
        // category were listed.
        if (!TextUtils.isEmpty(categories) && !isSelectedAll) {
            setAnswer(vehicleResearch, criteria, values);
        }
    }

    private void setBrandModelCriteria(VehicleResearch vehicleResearch, Criteria criteria) {
        String brands = getAndRemoveParam("marque", "makes", "makesModelsCommercialNames");

        if (!TextUtils.isEmpty(brands)) {
            // Entries are separated by ";", and each one takes the form brand, brand:model or
            // brand:model:generation.
            String[] brandArray = brands.split(";");
            if (brandArray != null && brandArray.length > 0) {
                Set<CriteriaAnswer> criteriaAnswers = new HashSet<>();

                for (String brand : brandArray) {
                    if (!TextUtils.isEmpty(brand)) {

                        if (brand.split(":").length == 2) {

                            String brandName = brand.split(":")[0];
                            String modelName = brand.split(":")[1];

                            criteriaAnswers.add(CriteriaUtils.buildBrandModelCriteriaAnswer(new Brand(brandName), new Model(modelName),null, criteria));

                        } else if (brand.split(":").length == 3) {

                            String brandName = brand.split(":")[0];
                            String modelName = brand.split(":")[1];
                            String generationName = brand.split(":")[2];

                            criteriaAnswers.add(CriteriaUtils.buildBrandModelCriteriaAnswer(new Brand(brandName), new Model(modelName), new Generation(generationName), criteria));

                        } else {

                            // Any other count of ":" parts keeps only the first part as the brand,
                            // and this answer is both added directly and put in the set. For
                            // example, "PEUGEOT:208;RENAULT" gives one brand-model answer and one
                            // brand-only answer.
                            String brandName = brand.split(":")[0];
                            CriteriaAnswer criteriaAnswer = CriteriaUtils.buildBrandModelCriteriaAnswer(new Brand(brandName),null,null, criteria);
                            vehicleResearch.addAnswerToCriteria(criteria, criteriaAnswer);
                            criteriaAnswers.add(criteriaAnswer);

                        }


                    }
                }
                // All answers built above are handed over in a single call.
                vehicleResearch.addAnswersToCriteriaFromDb(criteria, criteriaAnswers);
            }
        }
    }

    private void setAnswer(VehicleResearch vehicleResearch, Criteria criteria, List<String> values) {
        vehicleResearch.getCriteriaAnswers(criteria);
        try {
            // execute() runs the database request synchronously on the calling thread.
            for (CriteriaAnswer item : retrieveCriteriaAnswers(criteria).execute()) {
                if (item.getValue() == null) {
                    continue;
                }
                List<String> values2 = Arrays.asList(item.getValue().split(","));
                for (String value : values) {
                    // An item is added once for each requested value it contains: with values
                    // ["2"], an item valued "1,2" is added.
                    if (values2.contains(value)) {
                        vehicleResearch.addAnswerToCriteria(criteria, item);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; answers added before it stay on the research.
            e.printStackTrace();
        }
    }


    private DatabaseCriteriaAnswerRequest retrieveCriteriaAnswers(Criteria criteria) {
        // Uses the context stored by execute, so this only works once execute has run.
        return new DatabaseCriteriaAnswerRequest(context, criteria);
    }
}

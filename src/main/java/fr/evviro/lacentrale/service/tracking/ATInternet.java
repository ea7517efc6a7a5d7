/*
 * Builds Android Intents that describe tracked screens and hands each one to the injected
 * ATInternetTrackingActionHandler through execute. The screens are the home page, announce listing
 * and detail, and quotation home, listing and detail. Each public track method sets an action name
 * and adds EXTRA_INDICATOR_LOCATION from LocationManager. It then fills optional indicator extras
 * as strings, usually wrapped in brackets, with slots separated by "_" and lists separated by ";".
 * Listing indicators come from a VehicleResearch through extractIndicators, and quotation listing
 * indicators from a QuotationResearch through extractQuotationIndicators. Both feed shared private
 * formatters. The instance holds only the two final fields set in its constructor.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import fr.evviro.common.core.announce.VehicleOptionCategory;
import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.parcelable.ParcelableHashSet;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.core.announce.ProRating;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity;
import fr.evviro.lacentrale.utils.VerticalCategoryUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as a singleton. Every tracking call goes through the same handler and the same
 * application context.
 */
@Singleton
public class ATInternet {

    public static final String MAVOITURECASH_ORIGIN_QUOTATION = "[DetailCote]";


    public static final String DEEP_LINKING_PAGE_HOME        = "deeplinking::Home_";
    public static final String DEEP_LINKING_PAGE_LISTING_PA = "deeplinking::ListingPA";
    public static final String DEEP_LINKING_PAGE_LISTING_COTE = "deeplinking::ListingCote";
    public static final String DEEP_LINKING_PAGE_DETAIL_PA = "deeplinking::DetailPA";
    public static final String DEEP_LINKING_PAGE_DETAIL_COTE = "deeplinking::DetailCote";
    public static final String DEEP_LINKING_PAGE_HOME_COTE = "deeplinking::Home_cote";

    @Inject
    public ATInternet(Context applicationContext, ATInternetTrackingActionHandler atInternetTrackingActionHandler) {
        // Keeps the application-scoped context rather than whatever context was injected, because
        // this object outlives any single screen. The context is used for location checks and for
        // resolving gearbox label resources.
        this.context = applicationContext.getApplicationContext();
        this.atInternetTrackingActionHandler = atInternetTrackingActionHandler;
    }

    private final Context context;
    private final ATInternetTrackingActionHandler atInternetTrackingActionHandler;

    /**
     * Sends the raw vertical as EXTRA_TRACK_HOME_CATEGORY even when it is null. The mapped
     * EXTRA_INDICATOR_VERTICAL is added only for a non-null vertical. The login state is always
     * sent as a boolean extra.
     */
    public void trackPageHome(String vertical, boolean isLogged) {
        Intent intent = new Intent()
                .setAction("ACTION_TRACKING_PAGE_HOME")
                .putExtra("EXTRA_TRACK_HOME_CATEGORY", vertical)
                .putExtra("EXTRA_INDICATOR_IS_CONNECTED", isLogged)
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));
        if (vertical != null) {
            intent.putExtra("EXTRA_INDICATOR_VERTICAL", VerticalCategoryUtils.Companion.getVertical(vertical));
        }

        atInternetTrackingActionHandler.execute(intent);
    }

    /**
     * Walks the research's criteria and switches on each criterion's value string. Most cases
     * write their extra immediately. Brands, models, TVA, autoviza, four-wheel drive and the three
     * dimensions are only collected here and combined after the loop. The two horsepower cases
     * read EXTRA_INDICATOR_PUISSANCE back from the intent and merge into it. The final power
     * string therefore depends on the order of criteria in the list.
     */
    private void extractIndicators(Intent intent, VehicleResearch vehicleResearch) {

        Set<String> cars = new HashSet<>();
        Set<String> brands = new HashSet<>();
        // Defaults of "NA" fill the slots of the combined autoviza/4RM string for criteria that
        // never appear.
        String tva = "NA";
        boolean autoviza = false;
        boolean fwd = false;
        String width = "NA";
        String length = "NA";
        String height = "NA";

        List<Criteria> criterias = vehicleResearch.getCriteriasAsList();
        for (Criteria criteria : criterias) {
            CriteriaAnswer answer;
            // Reset for each criterion. The power cases build into it, and the colour and badge
            // cases append to it starting from the empty string.
            String critere = "";
            switch (criteria.getValue()) {
                case "categories":
                    // A TreeSet sorts and deduplicates the mapped categories, so the joined label
                    // does not depend on set order. For example, mapped values "b" and "a" join as
                    // "a_b".
                    TreeSet<String> type = new TreeSet<>();
                    ParcelableSet<CriteriaAnswer> categorieAnswerArray = vehicleResearch.getCriteriaAnswers(criteria);
                    // A null answer set is replaced by an empty one so the default-value path
                    // below can run.
                    if (categorieAnswerArray == null) {
                        categorieAnswerArray = new ParcelableHashSet<>();
                    }
                    // With no category selected, the criterion's default value is split on commas
                    // and each part is treated as a chosen answer. For example, a default of "x,y"
                    // yields two answers, x and y.
                    if (categorieAnswerArray.isEmpty()) {
                        String[] categories = criteria.getDefaultValue().split(",");
                        for (String categorie : categories) {
                            CriteriaAnswer categorieAnswer = new CriteriaAnswer();
                            categorieAnswer.setValue(categorie);
                            categorieAnswerArray.add(categorieAnswer);
                        }
                    }
                    for (CriteriaAnswer typeAnswer : categorieAnswerArray) {
                        type.add(VerticalCategoryUtils.Companion.getCategory(typeAnswer.getValue()));
                    }
                    String labelCat;
                    // Starts as the vertical string alone and becomes "vertical_cat1_cat2" only
                    // when at least one category was mapped.
                    labelCat = getFormattedValue(VerticalCategoryUtils.Companion.getVerticalString(vehicleResearch.getCategory().getValue()));
                    if (type.size() != 0) {
                        labelCat = getFormattedValue(VerticalCategoryUtils.Companion.getVerticalString(vehicleResearch.getCategory().getValue())+"_"+TextUtils.join("_", type));
                    }
                    // NFD decomposition turns an accented letter into its base letter plus a
                    // combining mark, and the regex then drops every non-ASCII character. For
                    // example, "é" ends up as "e".
                    intent.putExtra("EXTRA_INDICATOR_CATEGORY", Normalizer.normalize(labelCat, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", ""));
                   break;
                case "makes":
                    brands = new HashSet<>();
                    Set<CriteriaAnswer> makesAnswers = vehicleResearch.getCriteriaAnswers(criteria);
                    for (CriteriaAnswer makeAnswer : makesAnswers) {
                        brands.add(makeAnswer.getValue());
                    }
                    break;
                case "models":
                    cars = new HashSet<>();
                    Set<CriteriaAnswer> modelsAnswers = vehicleResearch.getCriteriaAnswers(criteria);
                    for (CriteriaAnswer modelAnswer : modelsAnswers) {
                        cars.add(modelAnswer.getValue());
                    }
                    break;
                // Each generation value is split on ":" and its third field is kept. For example,
                // "a:b:c" gives "c". The size check guarantees at least one trailing ";" for
                // deleteCharAt to remove.
                case "generation":
                    final Set<CriteriaAnswer> generationArray = vehicleResearch.getCriteriaAnswers(criteria);
                    if (generationArray != null && generationArray.size() > 0) {
                        final StringBuilder sb = new StringBuilder();
                        for (CriteriaAnswer generation : generationArray) {
                            final String[] s = generation.getValue().split(":");
                            sb.append(s[2]);
                            sb.append(";");
                        }
                        sb.deleteCharAt(sb.length()-1);
                        intent.putExtra("EXTRA_INDICATOR_GENERATION", getMakeModelFormattedValue(sb.toString()));
                    }
                    break;
                // Uses each answer's label, not its value. The whole joined string is capitalised
                // once, so "DIESEL;ESSENCE" becomes "[Diesel;essence]".
                case "energie":
                case "energies":
                    final Set<CriteriaAnswer> energieArray = vehicleResearch.getCriteriaAnswers(criteria);
                    if (energieArray != null && energieArray.size() > 0) {
                        final StringBuilder sb = new StringBuilder();
                        for (CriteriaAnswer energie : energieArray) {
                            sb.append(energie.getLabel());
                            sb.append(";");
                        }
                        sb.deleteCharAt(sb.length()-1);
                        intent.putExtra("EXTRA_INDICATOR_CARBURANT", getEnergyFormattedValue(sb.toString()));
                    }
                    break;
                // String.split drops trailing empty strings. So "5000__" gives one part, formatted
                // as "[5000_NA]". "__10000" gives two parts with an empty minimum, formatted as
                // "[NA_10000]". "1000__2000" gives "[1000_2000]".
                case "priceMin__priceMax":
                case "prix_mini__prix_maxi":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        String[] prix = answer.getValue().split("__");
                        if (prix.length == 1) {
                            intent.putExtra("EXTRA_INDICATOR_PRIX", getFormattedValue(prix[0]+"_NA"));
                        } else if (prix.length == 2) {
                            String min = prix[0];
                            if (prix[0] == null || "".equals(prix[0])) {
                                min = "NA";
                            }
                            intent.putExtra("EXTRA_INDICATOR_PRIX", getFormattedValue(min+"_"+prix[1]));
                        }
                    }
                    break;
                case "mileageMin__mileageMax":
                case "km_mini__km_maxi":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        String[] km = answer.getValue().split("__");
                        if (km.length == 1) {
                            intent.putExtra("EXTRA_INDICATOR_KM", getFormattedValue(km[0]+"_NA"));
                        } else if (km.length == 2) {
                            String min = km[0];
                            if (km[0] == null || "".equals(km[0])) {
                                min = "NA";
                            }
                            intent.putExtra("EXTRA_INDICATOR_KM", getFormattedValue(min+"_"+km[1]));
                        }
                    }
                    break;
                // Both parts of the zip/distance pair are rejoined with ";", and the formatter
                // also turns commas into ";". For example, "75,92__50" becomes "[75;92;50]".
                case "zipCode__zipCodeDistance":
                case "dptCp__distance":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        String[] dpts = answer.getValue().split("__");
                        intent.putExtra("EXTRA_INDICATOR_DEPARTEMENT", getDptFormattedValue(TextUtils.join(";", dpts)));
                    }
                    break;
                case "yearMin__yearMax":
                case "annee__annee2":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        String[] annee = answer.getValue().split("__");
                        if (annee.length == 1) {
                            intent.putExtra("EXTRA_INDICATOR_ANNEE", getFormattedValue(annee[0]+"_NA"));
                        } else if (annee.length == 2) {
                            String min = annee[0];
                            if (annee[0] == null || "".equals(annee[0])) {
                                min = "NA";
                            }
                            intent.putExtra("EXTRA_INDICATOR_ANNEE", getFormattedValue(min+"_"+annee[1]));
                        }
                    }
                    break;
                case "cubicMin__cubicMax":
                case "cylindree":
                    // Power indicator layout: fiscalMin_fiscalMax_dinMin_dinMax
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null && answer.getSection() != null) {
                        // A fiscal answer fills the first two slots. ">=10" splits into "" and
                        // "10", giving "10_100_NA_NA". A comma list such as "1,2,3" keeps its
                        // first and last entries, with a leading "1" rewritten to "0", giving
                        // "0_3_NA_NA".
                        if ("FISCALE".equals(answer.getSection().getLabel())) {
                            String min = "";
                            if (answer.getValue().contains(">=")) {
                                min = answer.getValue().split(">=")[1]+"_100";
                            } else {
                                String[] fiscale = answer.getValue().split(",");
                                if ("1".equals(fiscale[0])) {
                                    fiscale[0] = "0";
                                }
                                min = fiscale[0]+"_"+fiscale[fiscale.length-1];
                            }
                            min += "_NA_NA";
                            critere = min;
                        }
                        // A DIN answer is "min|max", where "-1" marks an open bound. "-1|150"
                        // gives "NA_NA_0_150", and "100|-1" gives "NA_NA_100_10000". If the
                        // section label matches neither branch, critere stays empty and the extra
                        // becomes "[]".
                        if ("DIN".equals(answer.getSection().getLabel())) {
                            String min = "";
                            String[] din = answer.getValue().split("\\|");
                            if ("-1".equals(din[0])) {
                                min = "NA_NA_0_"+din[1];
                            } else if ("-1".equals(din[1])) {
                                min = "NA_NA_"+din[0]+"_10000";
                            } else {
                                min = "NA_NA_"+din[0]+"_"+din[1];
                            }
                            critere = min;
                        }
                        intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue(critere));
                    }
                    break;
                // Fiscal horsepower fills slots 0 and 1 of the four-slot power string. With no
                // earlier power extra, it builds a fresh string with NA for the DIN slots.
                case "ratedHorsePowerMin__ratedHorsePowerMax":
                case "pfisc_mini__pfisc_maxi":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    critere = intent.getStringExtra("EXTRA_INDICATOR_PUISSANCE");
                    if (answer != null) {
                        String[] pfisc = answer.getValue().split("__");
                        if (critere == null) {
                            if (pfisc.length == 1) {
                                critere = getValueOrNA(pfisc[0])+"_NA_NA_NA";
                            } else if (pfisc.length == 2) {
                                critere = getValueOrNA(pfisc[0])+"_"+getValueOrNA(pfisc[1])+"_NA"+"_NA";
                            }
                        } else {
                            // An existing extra is unbracketed and split on "_". It is updated
                            // only when it has exactly four slots; otherwise it is rejoined
                            // unchanged. For example, "[NA_NA_90_150]" with answer "5__8" becomes
                            // "[5_8_90_150]".
                            String[] criTab = critere.replace("[", "").replace("]", "").split("_");
                            if (criTab.length == 4) {
                                if (pfisc.length == 1) {
                                    criTab[0] = getValueOrNA(pfisc[0]);
                                } else if (pfisc.length == 2) {
                                    criTab[0] = getValueOrNA(pfisc[0]);
                                    criTab[1] = getValueOrNA(pfisc[1]);
                                }
                            }
                            critere = StringUtils.strJoin(criTab, "_");
                        }
                        intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue(critere));
                    }
                    break;
                // The DIN counterpart of the fiscal case. It writes slots 2 and 3 and leaves the
                // fiscal slots untouched when an earlier power extra exists.
                case "powerDINMin__powerDINMax":
                case "pdin_mini__pdin_maxi":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    critere = intent.getStringExtra("EXTRA_INDICATOR_PUISSANCE");
                    if (answer != null) {
                        String[] pdin = answer.getValue().split("__");
                        if (critere == null) {
                            if (pdin.length == 1) {
                                critere = "NA"+"_NA"+"_"+getValueOrNA(pdin[0])+"_NA";
                            } else if (pdin.length == 2) {
                                critere = "NA"+"_NA"+"_"+getValueOrNA(pdin[0])+"_"+getValueOrNA(pdin[1]);
                            }
                        } else {
                            String[] criTab = critere.replace("[", "").replace("]", "").split("_");
                            if (criTab.length == 4) {
                                if (pdin.length == 1) {
                                    criTab[2] = getValueOrNA(pdin[0]);
                                } else if (pdin.length == 2) {
                                    criTab[2] = getValueOrNA(pdin[0]);
                                    criTab[3] = getValueOrNA(pdin[1]);
                                }
                            }
                            critere = StringUtils.strJoin(criTab, "_");
                        }
                        intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue(critere));
                    }
                    break;
                case "gearbox":
                case "transmission":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        // The transmission code is "1", "2" or "NA", sent without brackets.
                        intent.putExtra("EXTRA_INDICATOR_BOITE", getGearboxFormattedValue(getTransmission(answer.getValue())));
                    }
                    break;
                // The number of selected options is sent only when it is above zero. The TVA slot
                // of the combined string becomes "tva" when any option value equals "TVA
                // Récupérable" exactly.
                case "options":
                    TreeSet<String> opts = new TreeSet<>();
                    ParcelableSet<CriteriaAnswer> optionAnswerArray =
                            vehicleResearch.getCriteriaAnswers(criteria);
                    if (optionAnswerArray == null) {
                        optionAnswerArray = new ParcelableHashSet<>();
                    }
                    int size = optionAnswerArray.size();
                    if(size>0){
                        intent.putExtra("EXTRA_INDICATOR_NB_OPTIONS", String.valueOf(size));
                    }
                    for (CriteriaAnswer opt: optionAnswerArray) {
                        if(opt.getValue().equals("TVA Récupérable"))
                            tva="tva";
                    }
                    break;
                case "critAirMax":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_CRITAIR", answer.getValue());
                    }
                    break;
                case "conversionBonusEligibility":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_CONVERSION_BONUS", answer.getValue());
                    }
                    break;
                case "priceDrop":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_PRICE_DROP", answer.getValue());
                    }
                    break;
                // Colour values are joined with ";" and sent without brackets.
                case "externalColors":
                case "couleur":
                    ParcelableSet<CriteriaAnswer> cats = vehicleResearch.getCriteriaAnswers(criteria);
                    CriteriaAnswer[] cats2 = cats.toArray(
                            new CriteriaAnswer[cats.size()]);
                    if (cats2 != null) {
                        for (int i = 0; i < cats2.length; i++) {
                            CriteriaAnswer catNum = cats2[i];
                            if (catNum != null && catNum.getValue() != null) {
                                if (i == 0) {
                                    critere += catNum.getValue();
                                } else {
                                    critere += ";" + catNum.getValue();
                                }
                            }
                        }
                    }
                    intent.putExtra("EXTRA_INDICATOR_EXTERNAL_COULEUR", getColorFormattedValue(critere));
                    break;
                case "internalColors":
                    ParcelableSet<CriteriaAnswer> cts = vehicleResearch.getCriteriaAnswers(criteria);
                    CriteriaAnswer[] cts2 = cts.toArray(
                            new CriteriaAnswer[cts.size()]);
                    if (cts2 != null) {
                        for (int i = 0; i < cts2.length; i++) {
                            CriteriaAnswer catNum = cts2[i];
                            if (catNum != null && catNum.getValue() != null) {
                                if (i == 0) {
                                    critere += catNum.getValue();
                                } else {
                                    critere += ";" + catNum.getValue();
                                }
                            }
                        }
                    }
                    intent.putExtra("EXTRA_INDICATOR_INTERNAL_COULEUR", getColorFormattedValue(critere));
                    break;
                case "doors":
                    final Set<CriteriaAnswer> porteArray = vehicleResearch.getCriteriaAnswers(criteria);
                    if (porteArray != null && porteArray.size() > 0) {
                        final StringBuilder sb = new StringBuilder();
                        for (CriteriaAnswer porte : porteArray) {
                            sb.append(porte.getValue());
                            sb.append(";");
                        }
                        sb.deleteCharAt(sb.length()-1);
                        intent.putExtra("EXTRA_INDICATOR_NB_PORTES", sb.toString());
                    }
                    break;
                case "picturesCountMin":
                case "photo":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_PHOTOS", answer.getValue());
                    }
                    break;
                case "manufacturerWarrantyDurationMin":
                case "garantie":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_GARANTIE", answer.getValue());
                    }
                    break;
                case "fourWheelDrive":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    // Any non-null answer value sets the flag, whatever that value is.
                    fwd = answer != null && answer.getValue() != null;
                    break;
                case "autoviza":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    autoviza = answer != null && answer.getValue() != null;
                    break;
                case "age":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        String age = answer.getValue();
                        // An age answer of "1" is sent as "24". Every other value passes through
                        // unchanged.
                        if ("1".equals(age)) {
                            age = "24";
                        }
                        intent.putExtra("EXTRA_INDICATOR_AGE", age);
                    }
                    break;
                // Each deal rating is mapped to its badge code and joined with ";". For example,
                // GOOD_DEAL and BAD_DEAL give "badgeBA;badgeADM", in set iteration order.
                case "priceData":
                    ParcelableSet<CriteriaAnswer> price = vehicleResearch.getCriteriaAnswers(criteria);
                    CriteriaAnswer[] price2 = price.toArray(new CriteriaAnswer[price.size()]);
                    if (price2 != null) {
                        for (int i = 0; i < price2.length; i++) {
                            CriteriaAnswer catNum = price2[i];
                            if (catNum != null && catNum.getValue() != null) {
                                String badge = getBadgeFormattedValue(catNum.getValue());
                                if (i == 0) {
                                    critere += badge;
                                } else {
                                    critere += ";" + badge;
                                }
                            }
                        }
                    }
                    intent.putExtra("EXTRA_INDICATOR_BADGE", critere);
                    break;
                // The dimensions are only stored here and are emitted in the combined string after
                // the loop.
                case "lengthMax":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    length = answer != null && answer.getValue() != null ? answer.getValue() : "NA";
                    break;

                case "widthMax":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    width = answer != null && answer.getValue() != null ? answer.getValue() : "NA";
                    break;

                case "heightMax":
                    answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    height = answer != null && answer.getValue() != null ? answer.getValue() : "NA";
                    break;
            }
        }

        // Slot order is tva_autoviza_width_length_4RM_height. For example, TVA recoverable with
        // autoviza and nothing else gives "[tva_autoviza_NA_NA_NA_NA]". The all-default string is
        // not sent.
        String atiAutoviza4rm = getFormattedValue(tva+"_"+(autoviza?"autoviza_":"NA_")+width+"_"+length+"_"+(fwd? "4RM_":"NA_")+height);
        if (!atiAutoviza4rm.equals("[NA_NA_NA_NA_NA_NA]")) {
            intent.putExtra("EXTRA_INDICATOR_AUTOVIZA_4RM", atiAutoviza4rm);
        }


        // A model value split on ":" into at least two parts yields "make|model" and removes that
        // make from brands, so it is not listed again alone. A single-part value is treated as a
        // make. For example, makes {A, B} and models {"A:X"} give "[A|X;B|NA]".
        List<String> brandList = new ArrayList<>();
        for (String car : cars) {
            String[] model = car.split(":");
            if (model.length > 1) {
                brandList.add(String.format("%s|%s", model[0], model[1]));
                brands.remove(model[0]);
            } else if (model.length == 1) {
                brands.add(model[0]);
            }
        }
        for (String brand : brands) {
            brandList.add(String.format("%s|NA", brand));
        }

        if (!brandList.isEmpty()) {
            intent.putExtra("EXTRA_INDICATOR_BRAND_MODEL", getMakeModelFormattedValue(TextUtils.join(";", brandList)));
        }
    }

    /**
     * Maps both null and the empty string to "NA".
     */
    private String getValueOrNA(String s) {
        return ((s != null) && !"".equals(s)) ? s : "NA";
    }

    /**
     * Accepts numeric codes, French labels with or without the accent, and English constants.
     * Anything else becomes "NA". Switching on a null String throws NullPointerException, so the
     * call sites either check the value or pass a resolved resource string.
     */
    private String getTransmission(String trans) {
        String transm = "NA";
        switch (trans) {
            case "1":
            case "Automatique":
            case "AUTO":
                transm = "1";
                break;
            case "2":
            case "Mécanique":
            case "Mecanique":
            case "MANUAL":
                transm = "2";
                break;
        }
        return transm;
    }

    /**
     * Reads one answer per quotation criterion. Make and model are gathered by label and emitted
     * together after the loop, only when a make was found; the model defaults to "NA". Year and
     * power are bracketed directly, without the space replacement done by getFormattedValue. Power
     * fills only the first, fiscal slot.
     */
    private void extractQuotationIndicators(Intent intent, QuotationResearch quotationResearch) {
        List<QuotationCriteria> criterias = quotationResearch.getQuotationCriteriasAsList();
        String marque = null;
        String modele = "NA";
        for (QuotationCriteria criteria : criterias) {
            QuotationCriteriaAnswer answer;

            switch(criteria.getValue()) {
                case "marque":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        // The label is stored, although the presence check is on the value.
                        marque = answer.getLabel();
                    }
                    break;

                case "modele":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        modele = answer.getLabel();
                    }
                    break;

                case "energie":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_CARBURANT", getEnergyFormattedValue(answer.getLabel()));
                    }
                    break;

                case "millesime":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_ANNEE", "["+answer.getValue()+"_NA]");
                    }
                    break;
                case "categ":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        // Dereferences getQuotationCategory(). trackPageQuotationListing checks
                        // that it is non-null before calling this method.
                        intent.putExtra("EXTRA_INDICATOR_CATEGORY", getFormattedValue(VerticalCategoryUtils.Companion.getVerticalString(quotationResearch.getQuotationCategory().getValue())+"_"+VerticalCategoryUtils.Companion.getCategory(answer.getValue())));
                    }
                    break;
                case "portes":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_NB_PORTES", answer.getValue());
                    }
                    break;
                case "puissance":
                    answer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (answer != null && answer.getValue() != null) {
                        intent.putExtra("EXTRA_INDICATOR_PUISSANCE", "["+answer.getValue()+"_NA_NA_NA]");
                    }
                    break;
            }
        }

        if (marque != null) {
            intent.putExtra("EXTRA_INDICATOR_BRAND_MODEL", getMakeModelFormattedValue(String.format("%s|%s", marque, modele)));
        }
    }

    /**
     * Replaces spaces with "_", strips trailing underscores and brackets the result. For example,
     * "a b " becomes "[a_b]". A null value throws.
     */
    private String getFormattedValue(String value) {
        return "[" + value.replaceAll(" ", "_").replaceAll("_+$", "")+"]";
    }

    /**
     * Same normalisation as getFormattedValue but without brackets.
     */
    private String getGearboxFormattedValue(String value) {
        return value.replaceAll(" ", "_").replaceAll("_+$", "");
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "ESSENCE" becomes "[Essence]".
     * The value must be non-empty, because substring(0, 1) throws on an empty string.
     */
    private String getEnergyFormattedValue(String value) {
        String capitalized = (value.substring(0, 1).toUpperCase()+value.substring(1).toLowerCase()).replaceAll("_+$", "");
        return "["+capitalized+"]";
    }

    /**
     * Turns commas into ";" so department lists use the same separator as other lists.
     */
    private String getDptFormattedValue(String value) {
        value = "[" + value.replaceAll(",", ";").replaceAll("_+$", "") + "]";
        return value;
    }

    /**
     * Only trims trailing underscores and adds brackets. Spaces are kept, unlike
     * getFormattedValue.
     */
    private String getMakeModelFormattedValue(String value) {
        value = "["+value.replaceAll("_+$", "")+"]";
        return value;
    }

    /**
     * Trims trailing underscores and adds no brackets.
     */
    private String getColorFormattedValue(String value) {
        return value.replaceAll("_+$", "");
    }


    /**
     * Maps deal-rating constants to badge codes. Any unlisted value becomes "NA".
     */
    private String getBadgeFormattedValue(String value) {
        String badge;
        switch (value) {
            case "VERY_GOOD_DEAL":
                badge = "badgeTBA";
                break;
            case "GOOD_DEAL":
                badge = "badgeBA";
                break;
            case "EQUITABLE_DEAL":
                badge = "badgeOE";
                break;
            case "BAD_DEAL":
                badge = "badgeADM";
                break;
            case "OFF_MARKET":
                badge = "badgeHM";
                break;
            default:
                badge = "NA";


        }
        return badge;

    }

    /**
     * A research of null skips all criterion indicators. An nbResult of -1 means no count, and the
     * result-count extra is then left out. The From value is stored as a Serializable enum extra.
     */
    public void trackPageAnnounceListing(From from, Category category, VehicleResearch research, int nbResult) {
        Intent intent = new Intent()
                .setAction("ACTION_TRACKING_PAGE_ANNOUNCE_LISTING")
                .putExtra("EXTRA_TRACK_FROM", from)
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));

        if (category != null) {
            intent.putExtra("EXTRA_INDICATOR_VERTICAL", VerticalCategoryUtils.Companion.getVertical(category.getValue()));
        }
        if (research != null) {
            extractIndicators(intent, research);
        }
        if (nbResult != -1) {
            intent.putExtra("EXTRA_INDICATOR_NB_RESULT", String.valueOf(nbResult));
        }

        atInternetTrackingActionHandler.execute(intent);
    }

    /**
     * Each non-null argument adds its indicator, and some extras are always sent, as noted below.
     * Values here are already single values, so price, mileage and year always get "NA" as their
     * upper bound.
     */
    public void trackPageAnnounceDetail(From from, String vertical, String category, String modelGroup, String trim, String generation, String energy, String manufacturerWarrantyDuration, String departement, String price, String mileage, VehicleAnnounceDetail.GearBox gearBox, String prodYear, String exteriorColor, String interiorColor, String horsePowerDin, String horsePowerTax, String doors, String picturesCount, PriceEvolEntity priceEvol, ProRating proRating, boolean iqsInteriorPicture, boolean iqsExteriorPicture, boolean autoviza, boolean wheelDrive, Double length, Double width, Double height, boolean viaxelLoaActive, boolean isPro, List<VehicleOptionCategory> options, String critAir, boolean conversionBonus) {
        Intent intent = new Intent()
                .setAction("ACTION_TRACKING_PAGE_ANNOUNCE_DETAIL")
                .putExtra("EXTRA_TRACK_FROM", from)
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));

        if (vertical != null) {
            intent.putExtra("EXTRA_INDICATOR_VERTICAL", VerticalCategoryUtils.Companion.getVertical(vertical));
            intent.putExtra("EXTRA_INDICATOR_VERTICAL_STRING", VerticalCategoryUtils.Companion.getVerticalString(vertical));
        }
        // Written first as the category alone. When the vertical is also present, the next block
        // replaces this same key with "vertical_category".
        if (category != null) {
            intent.putExtra("EXTRA_INDICATOR_CATEGORY", getFormattedValue(VerticalCategoryUtils.Companion.getCategory(category)));
        }
        if (vertical != null && category != null) {
            intent.putExtra("EXTRA_INDICATOR_CATEGORY", getFormattedValue(VerticalCategoryUtils.Companion.getVerticalString(vertical)+"_"+VerticalCategoryUtils.Companion.getCategory(category)));
        }
        if (modelGroup != null) {
            // Uses getFormattedValue, so spaces in model or trim become "_". The listing path
            // keeps spaces in this indicator.
            intent.putExtra("EXTRA_INDICATOR_BRAND_MODEL", getFormattedValue(String.format("%s|%s", modelGroup, trim != null?trim:"NA")));
        }
        if (generation != null) {
            intent.putExtra("EXTRA_INDICATOR_GENERATION", getMakeModelFormattedValue(generation));
        }
        if (energy != null) {
            intent.putExtra("EXTRA_INDICATOR_CARBURANT", getEnergyFormattedValue(energy));
        }
        if (manufacturerWarrantyDuration != null) {
            intent.putExtra("EXTRA_INDICATOR_GARANTIE", manufacturerWarrantyDuration);
        }
        if (departement != null) {
            intent.putExtra("EXTRA_INDICATOR_DEPARTEMENT", getFormattedValue(departement));
        }
        if (price != null) {
            // Spaces are removed before formatting, so "12 500" becomes "[12500_NA]".
            intent.putExtra("EXTRA_INDICATOR_PRIX", getFormattedValue(price.replaceAll(" ", "")+"_NA"));
        }
        if (mileage != null) {
            intent.putExtra("EXTRA_INDICATOR_KM", getFormattedValue(mileage.replaceAll(" ", "")+"_NA"));
        }

        if (gearBox != null) {
            // The gearbox label resource is resolved to text and then matched by getTransmission.
            // Only texts listed there produce "1" or "2".
            intent.putExtra("EXTRA_INDICATOR_BOITE", getGearboxFormattedValue(getTransmission(context.getString(gearBox.getLabel()))));
        }
        if (prodYear != null) {
            intent.putExtra("EXTRA_INDICATOR_ANNEE",  getFormattedValue(prodYear+"_NA"));
        }
        if (exteriorColor != null) {
            intent.putExtra("EXTRA_INDICATOR_EXTERNAL_COULEUR", getColorFormattedValue(exteriorColor));
        }
        if (interiorColor != null) {
            intent.putExtra("EXTRA_INDICATOR_INTERNAL_COULEUR", getColorFormattedValue(interiorColor));
        }
        // These four branches are mutually exclusive and cover every null combination. Fiscal
        // power goes to slot 0 and DIN power to slot 2, with both maxima "NA". For example, tax
        // "7" and DIN "130" give "[7_NA_130_NA]".
        if (horsePowerTax == null && horsePowerDin == null) {
            intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue("NA_NA_NA_NA"));
        }
        if (horsePowerTax != null && horsePowerDin != null) {
            intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue(horsePowerTax+"_NA_"+horsePowerDin+"_NA"));
        }
        if (horsePowerTax == null && horsePowerDin != null) {
            intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue("NA_NA_"+horsePowerDin+"_NA"));
        }
        if (horsePowerTax != null && horsePowerDin == null) {
            intent.putExtra("EXTRA_INDICATOR_PUISSANCE", getFormattedValue(horsePowerTax+"_NA_NA_NA"));
        }
        if (doors != null) {
            intent.putExtra("EXTRA_INDICATOR_NB_PORTES", doors);
        }
        if (picturesCount != null) {
            // Sends "360" when either IQS picture flag is set. Otherwise it sends "NA" for a count
            // of "0" or "NA", and "photo" for anything else. The count itself is never sent.
            intent.putExtra("EXTRA_INDICATOR_PHOTOS", (iqsInteriorPicture || iqsExteriorPicture)?"360":picturesCount.equals("0") || picturesCount.equals("NA") ?"NA":"photo");
        }
        // A dropping price sets both a boolean extra and a string extra.
        if (priceEvol != null && priceEvol.getPriceVariationEntity().getPrices().isDropping()) {
            intent.putExtra("EXTRA_INDICATOR_IS_PRICE_DESC", true);
            intent.putExtra("EXTRA_INDICATOR_PRICE_DROP", "true");
        }
        // Only presence matters: the extra is true when a rating exists and is absent otherwise.
        if (proRating != null) {
            intent.putExtra("EXTRA_INDICATOR_HAS_GS", true);
        }
        // Sums options across all categories and sends "0" for an empty list. The listing path
        // omits zero.
        if (options != null) {
            int nbOpt = 0;
            for (VehicleOptionCategory cat : options) {
                nbOpt += cat.getOptions().size();
            }
            intent.putExtra("EXTRA_INDICATOR_NB_OPTIONS", Integer.toString(nbOpt));
        }
        if (critAir != null) {
            intent.putExtra("EXTRA_INDICATOR_CRITAIR", critAir);
        }
        // Always sent, as "true" or "NA".
        String bonus = "NA";
        if (conversionBonus) {
            bonus = "true";
        }
        intent.putExtra("EXTRA_INDICATOR_CONVERSION_BONUS", bonus);

        intent.putExtra("EXTRA_INDICATOR_HAS_INTERIOR_PHOTO", iqsInteriorPicture);
        intent.putExtra("EXTRA_INDICATOR_HAS_EXTERIOR_PHOTO", iqsExteriorPicture);
        intent.putExtra("EXTRA_INDICATOR_FINANCEMENT_TYPE", getFormattedValue(viaxelLoaActive? "Viaxel_LOA":"Sofinco"));

        // Dimensions use Double.toString, so 4.2 becomes "4.2". The TVA slot is fixed at "NA", and
        // the string is sent even when every slot is "NA". For example, autoviza with length 4.2
        // gives "[NA_autoviza_NA_4.2_NA_NA]".
        String lenght = length != null ? length.toString() : "NA";
        String wdth = width != null ? width.toString() : "NA";
        String hght = height != null ? height.toString() : "NA";
        String atiAutoviza4rm = getFormattedValue("NA_"+(autoviza?"autoviza":"NA")+"_"+wdth+"_"+lenght+"_"+(wheelDrive?"4RM":"NA")+"_"+hght);
        intent.putExtra("EXTRA_INDICATOR_AUTOVIZA_4RM", atiAutoviza4rm);

        intent.putExtra("EXTRA_INDICATOR_IS_PRO", isPro);

        atInternetTrackingActionHandler.execute(intent);
    }


    /**
     * Same shape as trackPageHome, with a quotation action and no login indicator.
     */
    public void trackPageHomeQuotation(String vertical) {
        Intent intent = new Intent()
                .setAction("ACTION_TRACKING_PAGE_QUOTATION_HOME")
                .putExtra("EXTRA_TRACK_HOME_CATEGORY", vertical)
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));

        if (vertical != null) {
            intent.putExtra("EXTRA_INDICATOR_VERTICAL", VerticalCategoryUtils.Companion.getVertical(vertical));
        }

        atInternetTrackingActionHandler.execute(intent);
    }

    public void trackPageQuotationListing(QuotationResearch quotationResearch) {
        Intent intent = new Intent()
                .setAction("ACTION_TRACKING_PAGE_QUOTATION_LISTING")
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));


        // Without a research or its category, only the location indicator is sent. This check also
        // covers the category dereference inside extractQuotationIndicators.
        if (quotationResearch != null && quotationResearch.getQuotationCategory() != null) {
            intent.putExtra("EXTRA_INDICATOR_VERTICAL", VerticalCategoryUtils.Companion.getVertical(quotationResearch.getQuotationCategory().getValue()));

            extractQuotationIndicators(intent, quotationResearch);
        }

        atInternetTrackingActionHandler.execute(intent);
    }

    /**
     * The refine flag chooses between two action names. The vertical is put as an int extra even
     * when no other data is present.
     */
    public void trackPageQuotationDetail(boolean refine, String marque, String modele, String energie, int vertical, String price, String kms, String prodYear) {
        Intent intent = new Intent()
                .setAction((refine) ? "ACTION_TRACKING_PAGE_QUOTATION_DETAIL_REFINED":"ACTION_TRACKING_PAGE_QUOTATION_DETAIL")
                .putExtra("EXTRA_INDICATOR_LOCATION", LocationManager.IsLocationEnabled(context));



        if (marque != null) {
            intent.putExtra("EXTRA_INDICATOR_BRAND_MODEL", getMakeModelFormattedValue(String.format("%s|%s", marque, modele != null?modele:"NA")));
        }
        if (energie != null) {
            intent.putExtra("EXTRA_INDICATOR_CARBURANT", getEnergyFormattedValue(energie));
        }
        intent.putExtra("EXTRA_INDICATOR_VERTICAL", vertical);

        if (price != null) {
            // Price, mileage and year are bracketed as given, without space replacement. A mileage
            // of "NA" is left out.
            intent.putExtra("EXTRA_INDICATOR_PRIX",  "["+price+"_NA]");
        }
        if (kms != null && !kms.equals("NA")) {
            intent.putExtra("EXTRA_INDICATOR_KM",  "["+kms+"_NA]");
        }
        if (prodYear != null) {
            intent.putExtra("EXTRA_INDICATOR_ANNEE",  "["+prodYear+"_NA]");
        }

        atInternetTrackingActionHandler.execute(intent);
    }

    /**
     * lvl2 carries the numeric level, which does not follow declaration order: ACCOUNT is declared
     * last with 5. Code should read lvl2 rather than the ordinal.
     */
    public enum From {
        HOME(1), SEARCH(2), FAVORITE(3), DIVERS(4), QUOTATION(6), MY_SEARCH(7), TECHNICAL(8), ACCOUNT(5),;

        public final int lvl2;

        From(int lvl2) {
            this.lvl2 = lvl2;
        }

    }
}

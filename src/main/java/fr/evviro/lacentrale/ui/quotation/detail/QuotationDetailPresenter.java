/*
 * Drives the quotation detail screen. init works out the category, the vehicle version and the
 * year from its arguments, an announce or a saved research, then fills the header and vehicle
 * summary and loads a quote. With an announce, the quote is refined at once from the announce's
 * mileage, zip code and circulation date. Without one, a raw quote is fetched and the user can
 * refine it later through onClickRefined. Either way a search for similar announces of the same
 * brand, model and year runs alongside, and the mBrand, mModel, mModelCom and mVersion fields set
 * in init feed both quote requests.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.mapping.QuotationHistoryMapper;
import fr.evviro.lacentrale.core.quotation.Quotation;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationCriteria;
import fr.evviro.lacentrale.core.quotation.QuotationCriteriaAnswer;
import fr.evviro.lacentrale.core.quotation.QuotationOptions;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.model.QuotationHistory;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.network.QuotationDetailRequest;
import fr.evviro.lacentrale.service.request.network.QuotationRefinedRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class QuotationDetailPresenter implements QuotationDetailContract.Presenter {

    /**
     * Shared patterns: "MM" pulls the month number out of a parsed date, "dd/MM/yyyy" reads
     * announce circulation dates, and "yyyy" gives the year sent with a manual refine.
     */
    private static final SimpleDateFormat MONTH_DATE_FORMAT = new SimpleDateFormat("MM");
    private static final SimpleDateFormat FULL_DATE_FORMAT =  new SimpleDateFormat("dd/MM/yyyy");
    private static final SimpleDateFormat YEAR_DATE_FORMAT =  new SimpleDateFormat("yyyy");

    /**
     * Set by init and read by every load; it stays null when neither the caller nor the announce
     * provides one, and then no quote is requested.
     */
    private QuotationVersion quotationVersion;
    private QuotationCategory quotationCategory;
    /**
     * Vehicle identity passed to both quote requests. The commercial model and version come from
     * the announce when there is one, otherwise from the version.
     */
    private String mBrand,mModel,mModelCom,mVersion;
    private Context context;

    private final QuotationResearchManager quotationResearchManager;
    private QuotationDetailContract.View view;
    /**
     * Non-null when the screen opens from an announce. It switches loadQuotation from the raw path
     * to an immediate refine, and lets the month list fall back to the announce's circulation
     * month.
     */
    private VehicleAnnounceDetail vehicleAnnounceDetail;
    private final AccountRepository accountRepository;
    private final QuotationCategoryDao quotationCategoryDao;
    private final QuotationCategoryManager quotationCategoryManager;
    private final ATInternet atInternet;
    private final TrackingHelper trackingHelper;

    public QuotationDetailPresenter(QuotationDetailContract.View view, Context context, QuotationResearchManager quotationResearchManager, AccountRepository accountRepository,
                                    QuotationCategoryDao quotationCategoryDao, QuotationCategoryManager quotationCategoryManager, ATInternet atInternet, TrackingHelper trackingHelper) {
        this.view = view;
        this.context = context;
        this.quotationResearchManager = quotationResearchManager;
        this.accountRepository = accountRepository;
        this.quotationCategoryDao = quotationCategoryDao;
        this.quotationCategoryManager = quotationCategoryManager;
        this.atInternet = atInternet;
        this.trackingHelper = trackingHelper;
    }


    /**
     * @param categoryValue value used to look up the quotation category when none is given
     */
    @Override
    public void init(String categoryValue,
                     QuotationVersion quotationVersion,
                     QuotationCategory quotationCategory,
                     VehicleAnnounceDetail vehicleAnnounceDetail,
                     String display) {

        this.quotationCategory = quotationCategory;
        this.quotationVersion = quotationVersion;
        this.vehicleAnnounceDetail = vehicleAnnounceDetail;
        // Looks the category up by its value. The loop has no break, so if several categories
        // share the value the last one wins; when none matches, the field stays null.
        if (this.quotationCategory == null) {
            List categories = quotationCategoryManager.getAllQuotationCategories();
            for (Iterator<QuotationCategory> iterator = categories.iterator();
                 iterator.hasNext(); ) {
                QuotationCategory qc = iterator.next();
                String categoryV = qc.getValue();
                if (categoryV.equals(categoryValue)) {
                    this.quotationCategory = qc;
                }
            }
        }
        // A version is built from the announce only when none was passed and both the category and
        // the announce are known.
        if (this.quotationVersion == null && this.quotationCategory != null && vehicleAnnounceDetail != null) {
            this.quotationVersion = computeQuotationVersion(this.quotationCategory, vehicleAnnounceDetail);
        }
        if (this.quotationVersion != null) {
            if (vehicleAnnounceDetail != null && vehicleAnnounceDetail.getModelCom() != null) {
                view.showBrandModel(this.quotationVersion.getBrand() + " " + vehicleAnnounceDetail.getModelCom());
            } else {
                view.showBrandModel(this.quotationVersion.getBrand() + " " + this.quotationVersion.getModel());
            }
            view.showVersion(this.quotationVersion.getDetail());
            view.showYear(Integer.toString(this.quotationVersion.getYear()));
        }
        // The year resolved here overrides the version's own year, both on screen and in the
        // version, so later requests and the similar-announces year range use it. It must be a
        // decimal integer string, because parseInt throws otherwise.
        String millesime = getMillesime(vehicleAnnounceDetail, quotationResearchManager.getQuotationResearch(this.quotationCategory));
        if (millesime != null) {
            view.showYear(millesime);
            view.initSpinner();
            if (this.quotationVersion != null) {
                this.quotationVersion.setYear(Integer.parseInt(millesime));
            }
        }
        // Runs before the null-version check, so a missing version still sets the details to an
        // empty string.
        vehicleDetails(this.quotationCategory, this.quotationVersion);
        //Change picture if quotation category is moto
        String quotationCategoryMoto = "moto";
        if(this.quotationCategory != null && quotationCategoryMoto.equals(this.quotationCategory.getValue())){
            view.initMotoPhoto();
        }

        // Without a version there is nothing to quote: the screen says so and offers no refresh or
        // refine.
        if (this.quotationVersion == null) {
            view.disableRefreshLayout();
            view.disableItems();
            // Reuses the raw-error handler with no throwable to show the unavailable message and
            // stop the spinners.
            onErrorRaw(null);
            return;
        }
        // These must be set before loadQuotation, because both quote requests read them instead of
        // the version.
        mBrand = this.quotationVersion.getBrand();
        mModel = this.quotationVersion.getModel();
        if (vehicleAnnounceDetail != null) {
            mModelCom = vehicleAnnounceDetail.getModelCom();
            mVersion = vehicleAnnounceDetail.getVersion();
        } else {
            mModelCom = this.quotationVersion.getCommercialModel();
            mVersion = this.quotationVersion.getDetail();
        }

        loadQuotation();
    }


    @Override
    public List<Date> getMonthList(Integer year, Date first,Date last){
        return initSpinnerAdapter(year, first,last);
    }

    @Override
    public void onClickRefined(boolean isFirstHand, Date date,  String mileage, String zipCode) {
        // Input is accepted only when the date is set, both fields are non-blank, the mileage is
        // all digits once spaces are removed, and the zip code is all digits as typed. For
        // example, mileage "12 500" with zip "12345" passes and sends 12500, while a zip
        // containing a space shows the toast. Digit strings beyond the int range make parseInt
        // throw.
        if(date != null && !mileage.trim().isEmpty() && !zipCode.trim().isEmpty() && TextUtils.isDigitsOnly(mileage.replaceAll(" ", "")) && TextUtils.isDigitsOnly(zipCode)) {

            // Only the year of the chosen date is sent as the circulation year; the full date goes
            // into the options as the quotation date.
            String dateInString  = YEAR_DATE_FORMAT.format(date);

            view.showProgress();
            refineQuotation(
                    quotationCategory,
                    isFirstHand,
                    quotationVersion,
                    date,
                    Integer.parseInt(mileage.replaceAll(" ", "")),
                    Integer.parseInt(dateInString),
                    zipCode);
        }else {
            view.showToastMessage();
        }
    }

    @Override
    public void onSimilarAnnounceClicked(String id) {
        trackingHelper.trackSimilarAnnounceClick();
        // Navigation takes a list of ids, so the single clicked id is wrapped in one.
        ArrayList<String> announceIds =  new ArrayList<>();
        announceIds.add(id);
        view.navigateToAnnounceDetail(announceIds, quotationCategory.getValue());
    }

    @Override
    public void refreshQuotation() {
        loadQuotation();
    }

    public void loadQuotation(){
        // From an announce, the quote is refined straight away with the announce's mileage, zip
        // code, hand and circulation date. Refresh, the refine items and the date spinner are
        // disabled because those values are fixed.
        if(vehicleAnnounceDetail != null){
            view.showRefinedMile(vehicleAnnounceDetail.getMileage());
            view.showRefinedZipCode(vehicleAnnounceDetail.getZipcode());
            view.disableRefreshLayout();
            view.disableItems();
            view.hideProgress();
            view.disableDateSpinner();
            Date circulationDate = null;
            // An unparsable circulation date is only printed; the refine still goes out with a
            // null quotation date.
            try {
                circulationDate = FULL_DATE_FORMAT.parse(vehicleAnnounceDetail.getCirculationDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Log.i("Refined","Refined");
            // Spaces are stripped from the announce mileage before parsing, so "85 000" becomes
            // 85000. The announce year is sent as the circulation year.
            refineQuotation(
                    quotationCategory,
                    vehicleAnnounceDetail.isFirstHand(),
                    quotationVersion,
                    circulationDate,
                    Integer.parseInt(vehicleAnnounceDetail.getMileage().replaceAll(" ", "")),
                    Integer.parseInt(vehicleAnnounceDetail.getYear()),
                    vehicleAnnounceDetail.getZipcode());
        }else {
            // Without an announce, only the raw quote is fetched; passing true makes onDataLoaded
            // show the raw figures and hide the progress.
            loadRequest(quotationVersion,true);
        }
        // Runs on both paths, alongside the quote request.
        loadSimilarAnnounces(quotationVersion);
    }

    /**
     * Builds a search with five criteria and shows the matching announces. The brand goes to
     * "makes", "brand:model" to "models", "1" to "picturesCountMin", and the version year to both
     * "yearMin" and "yearMax", so only that one year matches. For brand B, model M and year 2015,
     * the search is makes=B, models=B:M and years 2015 to 2015. The block is hidden first and
     * shown only when a non-empty result arrives.
     */
    private void loadSimilarAnnounces(QuotationVersion quotationVersion) {
        view.hideSimilarAnnounces();

        Category category = new Category();
        category.setLabel(quotationCategory.getLabel());
        category.setValue(quotationCategory.getValue());

        VehicleResearch research = new VehicleResearch(category);

        Criteria criteria = new Criteria();
        criteria.setId(1L);
        criteria.setLabel("makes");
        criteria.setValue("makes");
        String make = quotationVersion.getBrand();
        CriteriaAnswer criteriaAnswer = new fr.evviro.common.core.criteria.CriteriaAnswer();
        criteriaAnswer.setId(1L);
        criteriaAnswer.setCriteria(criteria);
        criteriaAnswer.setLabel(make);
        criteriaAnswer.setValue(make);
        research.addAnswerToCriteria(criteria, criteriaAnswer);

        Criteria criteriaModel = new Criteria();
        criteriaModel.setId(2L);
        criteriaModel.setLabel("models");
        criteriaModel.setValue("models");
        String model = quotationVersion.getModel();
        CriteriaAnswer criteriaAnswerModel = new CriteriaAnswer();
        criteriaAnswerModel.setId(2L);
        criteriaAnswerModel.setCriteria(criteriaModel);
        criteriaAnswerModel.setLabel(make + ":" + model);
        criteriaAnswerModel.setValue(make + ":" + model);
        research.addAnswerToCriteria(criteriaModel, criteriaAnswerModel);

        Criteria criteriaPictureMin = new Criteria();
        criteriaPictureMin.setId(3L);
        criteriaPictureMin.setLabel("picturesCountMin");
        criteriaPictureMin.setValue("picturesCountMin");
        String pictureMin = "1";
        CriteriaAnswer criteriaAnswerPictureMin = new CriteriaAnswer();
        criteriaAnswerPictureMin.setId(3L);
        criteriaAnswerPictureMin.setCriteria(criteriaPictureMin);
        criteriaAnswerPictureMin.setLabel(pictureMin);
        criteriaAnswerPictureMin.setValue(pictureMin);
        research.addAnswerToCriteria(criteriaPictureMin, criteriaAnswerPictureMin);

        Criteria criteriaDateMin = new Criteria();
        criteriaDateMin.setId(4L);
        criteriaDateMin.setLabel("yearMin");
        criteriaDateMin.setValue("yearMin");
        String dateMin = Integer.toString(quotationVersion.getYear());
        CriteriaAnswer criteriaAnswerDateMin = new CriteriaAnswer();
        criteriaAnswerDateMin.setId(4L);
        criteriaAnswerDateMin.setCriteria(criteriaDateMin);
        criteriaAnswerDateMin.setLabel(dateMin);
        criteriaAnswerDateMin.setValue(dateMin);
        research.addAnswerToCriteria(criteriaDateMin, criteriaAnswerDateMin);

        Criteria criteriaDateMax = new Criteria();
        criteriaDateMax.setId(5L);
        criteriaDateMax.setLabel("yearMax");
        criteriaDateMax.setValue("yearMax");
        String dateMax = Integer.toString(quotationVersion.getYear());
        CriteriaAnswer criteriaAnswerDateMax = new CriteriaAnswer();
        criteriaAnswerDateMax.setId(5L);
        criteriaAnswerDateMax.setCriteria(criteriaDateMax);
        criteriaAnswerDateMax.setLabel(dateMax);
        criteriaAnswerDateMax.setValue(dateMax);

        research.addAnswerToCriteria(criteriaDateMax, criteriaAnswerDateMax);


        // The account token is fetched first and the search request is chained on it; any failure
        // hides the block again.
        accountRepository.getToken(token -> {
            return getSimilarAnnounces(research, token);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
            Timber.i(response + "");
            if (response.getTotal() > 0) {
                view.showSimilarAnnounces();
                // The total selects the plural form and is also the first format argument,
                // followed by the brand and the model.
                String title = context.getResources().getQuantityString(R.plurals.quotation_similar_announces_title, response.getTotal(), response.getTotal(), quotationVersion.getBrand(), quotationVersion.getModel());
                view.setSimilarAnnouncesTitle(title);
                view.setSimilarAnnounces(response.getHits());
            }
        }, e -> {
            Timber.e(e, "Failed to get similar announces");
            view.hideSimilarAnnounces();
        });

    }
    private Observable<AnnounceIdsResponse> getSimilarAnnounces(VehicleResearch research, String token) {
        AnnounceIdsRequest request = new AnnounceIdsRequest(context, research, token);
        // Caps the returned hits at four.
        request.setPageSize(4);
        return Observables.loadDataFromNetwork(request)
                .subscribeOn(Schedulers.io());
    }


    /**
     * Requests the raw quote for the category and the version year. The category is read from the
     * field, not from a parameter, and isYearMileage is only forwarded to onDataLoaded.
     */
    private void loadRequest(QuotationVersion quotationVersion, boolean isYearMileage) {
        Observables.loadDataFromNetwork(new QuotationDetailRequest(
                        context,
                        quotationResearchManager,
                        quotationCategoryDao,
                        quotationCategory.getValue(),
                        quotationVersion.getYear(),
                        mBrand, mModel, mModelCom, mVersion
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quotation -> {
                    onDataLoaded(quotation, quotationCategory,quotationVersion ,isYearMileage);
                },
                        this::onErrorRaw);
    }

    /**
     * Handles a raw quote: it records analytics and a history entry, then shows the links and the
     * picture. Raw figures are shown and progress hidden only when isYearMileage is set, and the
     * only caller in this class passes true.
     */
    private void onDataLoaded(Quotation quotation, QuotationCategory quotationCategory, QuotationVersion quotationVersion, boolean isYearMileage) {

        trackingHelper.trackMaVoitureCashImpression("[DetailCote]",false);

        // The category code is 1 for "auto" and 3 for every other value. Mileage is reported as
        // "NA" because a raw quote has none, and the refined flag is true only when the refined
        // figure is above zero.
        atInternet.trackPageQuotationDetail((quotation.getRefinedQuotation() > 0),
                quotationVersion.getBrand(),
                quotationVersion.getModel(),
                quotationVersion.getEnergy(),
                quotationVersion.getQuotationCategory().getValue().equals("auto") ? 1 : 3,
                Integer.toString(quotation.getRawQuotation()),
                "NA",
                Integer.toString(quotation.getYear()));

        // The history entry stores the version with the raw figure.
        QuotationHistory.add(QuotationHistoryMapper.asQuotationHistory(quotationVersion, quotation.getRawQuotation()));

        view.showLinksBlock(quotationCategory);
        view.showVehiclePicture(quotation.getPhoto());

        if (isYearMileage) {
            view.showRawDetails(String.valueOf(quotation.getRawQuotation()), String.valueOf(quotation.getYearMileage()), quotation.getRawTrust());
            view.hideProgress();
        }

        view.stopRefreshLayout();
    }


    /**
     * The throwable is ignored, which is why init can call this with null.
     */
    private void onErrorRaw(Throwable throwable) {
        view.showQuotationNetworkRawNoAvailable();
        view.stopRefreshLayout();
        view.hideProgress();
    }

    /**
     * Copies the announce fields into a new version. Year and power go through parseInt, so both
     * must be integer strings. Energy and gearbox hold resource label ids that are resolved to
     * text, and they stay unset when the announce has none.
     */
    private QuotationVersion computeQuotationVersion(QuotationCategory quotationCategory, VehicleAnnounceDetail vehicleAnnounceDetail) {
        QuotationVersion quotationVersion = new QuotationVersion();

        quotationVersion.setQuotationCategory(quotationCategory);
        quotationVersion.setDetail(vehicleAnnounceDetail.getVersion());
        quotationVersion.setBrand(vehicleAnnounceDetail.getBrand());
        quotationVersion.setCylindree(vehicleAnnounceDetail.getCubic());
        quotationVersion.setModel(vehicleAnnounceDetail.getModel());
        quotationVersion.setYear(Integer.parseInt(vehicleAnnounceDetail.getYear()));
        quotationVersion.setDoors(vehicleAnnounceDetail.getNbDoors());

        if (vehicleAnnounceDetail.getEnergy() != null) {
            quotationVersion.setEnergy(context.getResources().getString(vehicleAnnounceDetail.getEnergy().getLabel()));
        }
        quotationVersion.setPower(Integer.parseInt(vehicleAnnounceDetail.getPower()));
        if (vehicleAnnounceDetail.getGearbox() != null) {
            quotationVersion.setGearBox(context.getResources().getString(vehicleAnnounceDetail.getGearbox().getLabel()));
        }

        return quotationVersion;
    }

    /**
     * Builds the multi-line vehicle summary and always passes it to the view, as an empty string
     * when the version is null. For "auto" the lines are gearbox, doors, energy and power, each
     * added only when present; other categories show displacement, then power. A non-null category
     * is needed whenever the version is set.
     */
    private void vehicleDetails(QuotationCategory quotationCategory, QuotationVersion quotationVersion) {

        StringBuilder sb = new StringBuilder();
        if (quotationVersion != null) {
            String gearBoxValue = "";
            if (quotationVersion.getGearBox() != null) {
                // Capitalises only the first letter, so "MANUAL" becomes "Manual".
                gearBoxValue = quotationVersion.getGearBox().substring(0, 1).toUpperCase() + quotationVersion.getGearBox().substring(1).toLowerCase();
            }
            String doorsValue = "";
            // Counts of zero or below are left out; 5 doors gives "5 portes", and 110 power gives
            // "110 CV".
            if (quotationVersion.getDoors() > 0) {
                doorsValue = quotationVersion.getDoors() + " portes";
            }
            String energyValue = "";
            if (quotationVersion.getEnergy() != null) {
                energyValue = quotationVersion.getEnergy();
            }
            String powerValue = "";
            if (quotationVersion.getPower() > 0) {
                powerValue = quotationVersion.getPower() + " CV";
            }
            String cylindreeValue = "";
            if (quotationVersion.getCylindree() > 0) {
                cylindreeValue = quotationVersion.getCylindree() + "";
            }

            if ("auto".equals(quotationCategory.getValue())) {
                if (!StringUtil.isNullOrEmpty(gearBoxValue)) {
                    sb.append(gearBoxValue);
                }
                if (!StringUtil.isNullOrEmpty(doorsValue)) {
                    sb.append("\n");
                    sb.append(doorsValue);
                }
                if (!StringUtil.isNullOrEmpty(energyValue)) {
                    sb.append("\n");
                    sb.append(energyValue);
                }
                if (!StringUtil.isNullOrEmpty(powerValue)) {
                    sb.append("\n");
                    sb.append(powerValue);
                }
            } else {
                if (!StringUtil.isNullOrEmpty(cylindreeValue)) {
                    sb.append(cylindreeValue);
                }
                if (!StringUtil.isNullOrEmpty(powerValue)) {
                    sb.append("\n");
                    sb.append(powerValue);
                }
            }
        }
        view.showVehicleDetails(sb.toString());
    }

    /**
     * Sends a refined quote request. Here circulationDate holds a year, not a date, while date
     * becomes the options' quotation date; the request also takes the identity fields set by init.
     */
    private void refineQuotation(QuotationCategory quotationCategory,
                                 boolean isFirstHand,
                                 QuotationVersion quotationVersion,
                                 Date date,
                                 Integer realMileage,
                                 Integer circulationDate,
                                 String zipCode) {

        QuotationOptions quotationOptions = new QuotationOptions();
        quotationOptions.setFirstHand(isFirstHand);
        quotationOptions.setRealMileage(realMileage);
        quotationOptions.setQuotationDate(date);
        quotationOptions.setZipCode(zipCode);

        Observables.loadDataFromNetwork(new QuotationRefinedRequest(context, quotationOptions, quotationVersion, circulationDate, mBrand, mModel, mModelCom, mVersion))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(quotation -> {
                    refinedResult(quotation, quotationVersion, quotationCategory, realMileage);
                    }, this::onErrorRefined);

    }

    /**
     * Handles a refined quote: analytics report the refined value and the real mileage. A refined
     * figure of zero shows the unavailable message; otherwise the refined figure, the raw figure
     * and the trust are shown. Progress is always hidden here.
     */
    private void refinedResult(Quotation quotation, QuotationVersion quotationVersion, QuotationCategory quotationCategory, Integer realMileage) {

        trackingHelper.trackMaVoitureCashImpression("[DetailCote]",false);

        atInternet.trackPageQuotationDetail((quotation.getRefinedQuotation() > 0),
                quotationVersion.getBrand(),
                quotationVersion.getModel(),
                quotationVersion.getEnergy(),
                quotationVersion.getQuotationCategory().getValue().equals("auto") ? 1 : 3,
                Integer.toString(quotation.getRefinedQuotation()),
                Integer.toString(realMileage),
                Integer.toString(quotation.getYear()));

        view.showVehiclePicture(quotation.getPhoto());

        Log.i("Refined","Refined Quotation"+quotation.getRefinedQuotation());

        if(quotation.getRefinedQuotation() == 0) {
            view.showQuotationRefinedNoAvailable();
        } else {
            view.showRefined(quotation.getRefinedQuotation() + "", quotation.getRawQuotation() + "", quotation.getRefinedTrust());
        }

        view.showLinksBlock(quotationCategory);

        view.stopRefreshLayout();
        view.hideProgress();
    }

    private void onErrorRefined(Throwable throwable) {
        view.showQuotationNetworkRefinedNoAvailable();
        view.stopRefreshLayout();
        view.hideProgress();
    }

    /**
     * Lists the months offered for displayYear. With both bounds, the list starts at the first
     * date's month if that date falls in displayYear, else at January. It ends at the last date's
     * month only if the last date alone falls in displayYear, else at December. For first
     * 15/03/2014, last 10/08/2015 and displayYear 2014 that gives March to December; for 2015 it
     * gives January to August. When both bounds fall in displayYear, the list still runs to
     * December.
     */
    private List<Date>  initSpinnerAdapter(int displayYear, Date first,Date last){

        ArrayList<Date> list = new ArrayList<Date>();


        if (first != null && last != null){
            Date firstCirculationDate = first;
            Date lastCirculationDate = last;

            //get minimum circulation date
            Calendar minCirculationDate = Calendar.getInstance();
            minCirculationDate.setTime(firstCirculationDate);

            //get maximum circulation date
            Calendar maxCirculationDate = Calendar.getInstance();
            maxCirculationDate.setTime(lastCirculationDate);

            //case min circulation date is from display year, start to this date
            //start to 0 if min circulation is from different year
            int currentMonth = (displayYear == minCirculationDate.get(Calendar.YEAR)) ? minCirculationDate.get(Calendar.MONTH) : 0;

            //case max circulation date in display year (and min circulation date not), end at this date
            //end at 11 otherwise
            int endMonth = (displayYear != minCirculationDate.get(Calendar.YEAR) && displayYear == maxCirculationDate.get(Calendar.YEAR)) ? maxCirculationDate.get(Calendar.MONTH) : 11;


            // Each calendar is pinned to day one before its year and month are set, so a short
            // month cannot roll the date over.
            Calendar lastMonthOfYear = Calendar.getInstance();
            lastMonthOfYear.set(Calendar.DAY_OF_MONTH, 1);
            lastMonthOfYear.set(Calendar.YEAR, displayYear);
            lastMonthOfYear.set(Calendar.MONTH, endMonth);

            int monthStart = currentMonth;

            Calendar currentMonthOfYear = Calendar.getInstance();
            currentMonthOfYear.set(Calendar.DAY_OF_MONTH, 1);
            currentMonthOfYear.set(Calendar.YEAR, displayYear);
            currentMonthOfYear.set(Calendar.MONTH, monthStart);

            // The loop stops before the end month, and the end month is added once afterwards, so
            // the range is inclusive. The end calendar is created first, so when both reach the
            // same month the start calendar is not before it.
            while(currentMonthOfYear.before(lastMonthOfYear)) {
                list.add( currentMonthOfYear.getTime());
                currentMonthOfYear.add(Calendar.MONTH, 1);
            }
            list.add( lastMonthOfYear.getTime());

        } else {
            // Without bounds, a single entry is returned for the announce's circulation month in
            // displayYear; with no announce the list stays empty.
            if (vehicleAnnounceDetail != null) {
                Date date = null;
                try {
                    date = FULL_DATE_FORMAT.parse(vehicleAnnounceDetail.getCirculationDate());
                    int month =  Integer.parseInt(MONTH_DATE_FORMAT.format(date));
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.DAY_OF_MONTH, 1);
                    cal.set(Calendar.YEAR, displayYear);
                    // "MM" gives 1 to 12 while Calendar months start at 0, hence the minus one;
                    // "03" becomes March.
                    cal.set(Calendar.MONTH, month - 1);
                    list.add(0, cal.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable announce date falls back to January 1970 as the sole entry.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.YEAR, 1970);
                    cal.set(Calendar.MONTH, 0);
                    list.add(0, cal.getTime());
                }
            }
        }



        return list;
    }

    /**
     * Year for the vehicle. The announce's year wins. Otherwise research steps 0 through maxStep
     * (inclusive) are scanned in order, and the answer of the first "millesime" criterion that has
     * one is returned. Returns null when neither source gives a value.
     */
    private String getMillesime(VehicleAnnounceDetail vehicleAnnounceDetail, QuotationResearch quotationResearch) {
        if (vehicleAnnounceDetail != null && vehicleAnnounceDetail.getYear() != null) {
            return vehicleAnnounceDetail.getYear();
        } else if (quotationResearch != null) {
            int maxStep = quotationResearch.getMaxStep();
            for (int i = 0; i <= maxStep; i++) {
                List<QuotationCriteria> criterias = quotationResearch.getQuotationCriteriasByStep(i);
                for (int j = 0; j < criterias.size(); j++) {
                    QuotationCriteria criteria = criterias.get(j);
                    QuotationCriteriaAnswer quotationCriteriaAnswer = quotationResearch.getQuotationCriteriaAnswer(criteria);
                    if (criteria.getValue().equals("millesime") && quotationCriteriaAnswer != null) {
                        return quotationCriteriaAnswer.getValue();
                    }
                }
            }
        }
        return null;
    }
}

/*
 * Shows a price quotation for one vehicle and lets the user refine it by registration month and
 * year, mileage and zip code. onCreate reads the vehicle context from the launching Intent, binds
 * views, injects dependencies and hands that context to a QuotationDetailPresenter. The presenter
 * then calls back through the View methods here to fill texts, spinners, the trust image, similar
 * listings and outbound links. User actions such as refine, swipe to refresh and taps on similar
 * listings go to the presenter, while info buttons and link views open dialogs or browser intents
 * directly. Icepick keeps the @State fields across recreation.
 */
package fr.evviro.lacentrale.ui.quotation.detail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.detail.view.QuotationDetailDialogView;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.IntentView;
import fr.evviro.lacentrale.ui.core.BaseActivity;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.view.SimilarAnnounceView;
import fr.evviro.lacentrale.utils.GlideApp;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class QuotationDetailActivity extends BaseActivity implements
        QuotationDetailContract.View,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra keys read in onCreate; a caller must put the vehicle context under these exact
     * keys.
     */
    public static final String EXTRA_VEHICULE_CATEGORY = "EXTRA_VEHICULE_CATEGORY";
    public static final String EXTRA_VERSION = "EXTRA_VERSION";
    public static final String EXTRA_CATEGORY = "EXTRA_CATEGORY";
    public static final String EXTRA_VEHICULE_DETAIL = "EXTRA_VEHICULE_DETAIL";
    public static final String EXTRA_MILEAGE = "EXTRA_MILEAGE";
    public static final int DETAIL_REQUEST = 1;

    @Inject
    AccountRepository accountRepository;
    @Inject
    QuotationResearchManager quotationResearchManager;
    @Inject
    TrackingHelper trackingHelper;
    @Inject
    QuotationCategoryManager quotationCategoryManager;
    @Inject
    QuotationCategoryDao quotationCategoryDao;
    @Inject
    ATInternet atInternet;
    @Inject
    ATInternetTrackingHelper atInternetTrackingHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @State
    String vehicleCategory;
    @State
    QuotationCategory category;
    @State
    VehicleAnnounceDetail vehicleAnnounceDetail;
    @State
    QuotationVersion quotationVersion;

    @BindView(R.id.quotation_model)
    TextView quotationModelTextView;
    @BindView(R.id.quotation_version)
    TextView quotationVersionView;
    @BindView(R.id.quotation_image)
    ImageView quotationImageView;
    @BindView(R.id.quotation_detail)
    TextView quotationDetailTextView;
    @BindView(R.id.quotation_mileage)
    TextView quotationMileageTextView;
    @BindView(R.id.quotation_refined_raw)
    TextView quotationRefinedRawTextView;
    @BindView(R.id.quotation_price)
    TextView quotationPriceTextView;
    @BindView(R.id.quotation_title)
    TextView quotationTitleTextView;
    @BindView(R.id.quotation_refined_raw_km)
    TextView quotationRowBruteDistanceTextView;
    @BindView(fr.evviro.common.R.id.loading)
    ProgressBar progressBar;
    @BindView(R.id.quotation_trust_indice)
    ImageView quotationTrustIndiceImageView;
    @BindView(R.id.mec_input_month)
    AppCompatSpinner dateSpinnerMonth;
    @BindView(R.id.mec_input_year)
    AppCompatSpinner dateSpinnerYear;
    @BindView(R.id.mileage_input)
    EditText mileageEditText;
    @BindView(R.id.zipcode_input)
    EditText zipCodeEditText;
    @BindView(R.id.refine)
    Button refinedButton;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mvc)
    IntentView maVoitureCashView;
    @BindView(R.id.funding_simulation)
    IntentView fundingSimulationView;
    @BindView(R.id.insurance_quote)
    IntentView insuranceQuoteView;
    @BindView(R.id.quotation_raw_refined_container)
    LinearLayout quotationRawRefinedContainer;
    @BindView(R.id.quotation_no_quotation_available)
    TextView quotationNoQuotationAvailableTextView;
    /**
     * Bound from a boolean resource by ButterKnife; showLinksBlock uses it to choose the tablet or
     * phone tracking tag in the link URLs.
     */
    @BindBool(R.bool.is_tablet) boolean isTablet;

    @BindView(R.id.similar_announce_group)
    Group similarAnnounceGroup;
    /**
     * Four fixed slots for similar listings. setSimilarAnnounces fills them in this order, and
     * they share one click handler.
     */
    @BindViews({
            R.id.similar_announce_1,
            R.id.similar_announce_2,
            R.id.similar_announce_3,
            R.id.similar_announce_4
    })
    List<SimilarAnnounceView> similarAnnounceViews;
    @BindView(R.id.similar_announces_title)
    TextView similarAnnouncesTitle;

    @State
    String mileage;

    /**
     * Created at the end of onCreate, once the views are bound and dependencies injected. Every
     * user action on this screen is forwarded to it.
     */
    private QuotationDetailContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Intent extras below are read after this restore, so any values the launching Intent
        // carries replace the restored ones.
        Icepick.restoreInstanceState(this, savedInstanceState);

        vehicleCategory = getIntent().getStringExtra(EXTRA_VEHICULE_CATEGORY);
        quotationVersion = getIntent().getParcelableExtra(EXTRA_VERSION);
        category = getIntent().getParcelableExtra(EXTRA_CATEGORY);
        vehicleAnnounceDetail = getIntent().getParcelableExtra(EXTRA_VEHICULE_DETAIL);
        mileage = getIntent().getStringExtra(EXTRA_MILEAGE);

        // The layout must be set before ButterKnife.bind so the bound views exist. Injection must
        // happen before the presenter is built, because the presenter receives the injected
        // managers.
        setContentView(R.layout.activity_quotation_detail);
        ButterKnife.bind(this);
        LaCentraleApplication.GRAPH.inject(this);

        // Pull to refresh reaches the presenter only when no announce detail was passed. Otherwise
        // swiping calls nothing here.
        if (vehicleAnnounceDetail == null) {
            swipeRefreshLayout.setOnRefreshListener(this);
        }

        // The cash offer link is configured now but stays hidden. showLinksBlock reveals it, and
        // only for the "auto" category.
        maVoitureCashView.setIconResId(R.drawable.ma_voiture_cash);
        maVoitureCashView.setLabelResId(R.string.mvc_estimated);
        maVoitureCashView.bindView();
        maVoitureCashView.setVisibility(View.GONE);

        // Funding and insurance links stay hidden until showLinksBlock sets their labels and click
        // handlers.
        fundingSimulationView.setVisibility(View.GONE);
        insuranceQuoteView.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        // getSupportActionBar cannot be null here, because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter = new QuotationDetailPresenter(this, this,
                quotationResearchManager, accountRepository, quotationCategoryDao,
                quotationCategoryManager, atInternet, trackingHelper);
        // The presenter receives the values just read and drives the rest of the setup through the
        // View callbacks below.
        presenter.init(vehicleCategory, quotationVersion, category, vehicleAnnounceDetail, mileage);
    }

    @OnClick(R.id.mvc)
    public void onMaVoitureCashClick(View view) {
        // Logs the click with the screen tag, then hands a fixed web address to whatever app
        // handles ACTION_VIEW.
        trackingHelper.trackMaVoitureCashClick("[DetailCote]");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.quick-sale.example/#xtor=AD-32-[LCDetailCoteAppli]"));
        startActivity(intent);
    }

    @OnClick(R.id.refine)
    public void onClickRefined() {
        // Only the month spinner's selected Date is read here. The year choice reaches the
        // presenter only through the month list that the year listener rebuilds. Mileage and zip
        // code are passed as the raw text of the fields.
        Date date = (Date) dateSpinnerMonth.getSelectedItem();
        presenter.onClickRefined(false, date, mileageEditText.getText().toString(), zipCodeEditText.getText().toString());
    }

    @OnClick({R.id.similar_announce_1, R.id.similar_announce_2, R.id.similar_announce_3, R.id.similar_announce_4})
    void onSimilarAnnounceClicked(View view) {
        // The cast holds because this handler is wired only to the four similar-listing views. The
        // presenter receives the reference of the clicked listing's item.
        SimilarAnnounceView similarAnnounceView = (SimilarAnnounceView) view;
        presenter.onSimilarAnnounceClicked(similarAnnounceView.getVehicleSearchSummary().getItem().getReference());
    }

    @OnClick(R.id.quotation_info_quotation)
    public void onClickQuotationInfo() {
        trackingHelper.trackClickInfoQuotation();
        // Both info buttons log a tracking event, then show the same dialog class with a different
        // title and layout. The fragment tag tells the two instances apart.
        QuotationDetailDialogView
                .newInstance(getString(R.string.dialog_quotation_detail_info_quotation), R.layout.dialog_quotation_detail_info_quotation)
                .show(getSupportFragmentManager(), "quotationInfoDialog");
    }

    @OnClick(R.id.quotation_info_trust)
    public void onClickQuotationTrustInfo() {
        trackingHelper.trackClickInfoQuotationTrust();
        QuotationDetailDialogView
                .newInstance(getString(R.string.dialog_quotation_detail_info_trust), R.layout.dialog_quotation_detail_info_trust)
                .show(getSupportFragmentManager(), "quotationInfoTrustDialog");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the @State fields after the base class has written its own state into the
        // same Bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Home triggers back navigation but still falls through to super, so the returned
            // value comes from the base class.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBrandModel(String brandModel) {
        quotationModelTextView.setText(brandModel);
    }

    @Override
    public void showVersion(String version) {
        quotationVersionView.setText(version);
    }

    @Override
    public void showYear(String year) {
        // The year goes into the text view bound as quotation_mileage. initSpinner later parses
        // that text as the year, so showYear must run before initSpinner.
        quotationMileageTextView.setText(year);
    }

    @Override
    public void showVehiclePicture(String urlPicture) {
        // Glide loads the image asynchronously and shows no_photo in the image view until the load
        // completes.
        GlideApp
                .with(this)
                .load(urlPicture)
                .placeholder(R.drawable.no_photo)
                .into(quotationImageView);
    }

    @Override
    public void showVehicleDetails(String detail) {
        // Reads the tablet flag from resources again. On tablets each line break becomes a " | "
        // separator, so "Diesel\n5 doors" is shown as "Diesel | 5 doors".
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);

        String normalizedDetail = isTablet ? detail.replace("\n", " | ") : detail;

        quotationDetailTextView.setText(normalizedDetail);
    }

    @Override
    public void showRawDetails(String price, String mileage, int trustIndice) {

        quotationTitleTextView.setText("Cote brute");
        // price must be a plain integer string, or Long.parseLong throws NumberFormatException.
        // "%,d" groups digits by the default locale, so 12500 shows as " : 12,500 €" in an English
        // locale.
        long priceInt = Long.parseLong(price);
        quotationPriceTextView.setText(" : " + String.format("%,d", priceInt) + " €");

        // Mileage goes through StringUtils.formatBigNumber rather than String.format, so its
        // grouping follows that helper.
        quotationRowBruteDistanceTextView.setText(" pour " + StringUtils.formatBigNumber(mileage) + " km/an");
        setImageTrust(trustIndice);
    }

    @Override
    public void showRefined(String price, String rawPrice, int trustIndice) {
        // A null price changes nothing. The no-quotation handlers call this with null and then set
        // the price text themselves.
        if (price != null) {
            quotationTitleTextView.setText("Cote affinée");
            long priceInt = Long.parseLong(price);
            quotationPriceTextView.setText(" : " + String.format("%,d", priceInt) + " €");
            // The raw price is formatted by StringUtils, while the refined price above uses
            // String.format.
            quotationRefinedRawTextView.setText("Cote brute : " + StringUtils.formatBigNumber(rawPrice) + " €");
            setImageTrust(trustIndice);
        }
    }

    /**
     * Maps trust indices 0 to 5 to their drawables. Any other value, negative or above 5, falls
     * into default and shows the same image as 0.
     */
    private void setImageTrust(int indice) {
        switch (indice) {
            default:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice0));
                break;
            case 0:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice0));
                break;
            case 1:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice1));
                break;
            case 2:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice2));
                break;
            case 3:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice3));
                break;
            case 4:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice4));
                break;
            case 5:
                quotationTrustIndiceImageView.setImageDrawable(getResources().getDrawable(R.drawable.trust_indice5));
                break;
        }
    }

    @Override
    public void showRefinedMile(String mile) {
        // The EDITABLE buffer type lets the user keep editing the prefilled value.
        mileageEditText.setText(mile, TextView.BufferType.EDITABLE);
    }

    @Override
    public void showRefinedZipCode(String zipCode) {
        zipCodeEditText.setText(zipCode, TextView.BufferType.EDITABLE);
    }

    @Override
    public void initSpinner() {
        // The month adapter is final so the year listener can refill it. The year adapter is
        // filled once, here.
        final QuotationSpinnerMonthAdapter adapterMonth = new QuotationSpinnerMonthAdapter(this);
        QuotationSpinnerYearAdapter adapterYearForInit = new QuotationSpinnerYearAdapter(QuotationDetailActivity.this);

        // The year text comes from the view filled by showYear. It must parse as an integer, or
        // Integer.valueOf and parseInt throw NumberFormatException.
        String hintSpinner = quotationMileageTextView.getText().toString();
        int positionToShow = 0;

        List<Integer> dates = new ArrayList<>();
        // With a version, the year list is the version's years, and the spinner starts at the
        // position the adapter reports for the displayed year. Without one, the displayed year is
        // the only entry and the position stays 0.
        if (quotationVersion != null) {
            int[] quotationVersionYears = quotationVersion.getYears();
            for (int date : quotationVersionYears) {
                dates.add(date);
            }

            adapterYearForInit.setData(dates);
            positionToShow = adapterYearForInit.getItemPosition(Integer.valueOf(hintSpinner));
        } else {
            int data = Integer.parseInt(hintSpinner);
            dates.add(data);
            adapterYearForInit.setData(dates);
        }

        dateSpinnerYear.setAdapter(adapterYearForInit);
        dateSpinnerYear.setSelection(positionToShow);
        // Every year selection, including the one made by setSelection above, asks the presenter
        // for the months of that year. The request is bounded by the version's start and end
        // dates, which are both null when there is no version, and the month adapter is then
        // reattached.
        dateSpinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Integer item = (Integer) dateSpinnerYear.getAdapter().getItem(position);

                Date versionStartDate = quotationVersion != null ? quotationVersion.getVersionStartDate() : null;
                Date versionEndDate = quotationVersion != null ? quotationVersion.getVersionEndDate() : null;

                List<java.util.Date> list = presenter.getMonthList(item, versionStartDate, versionEndDate);
                adapterMonth.setData(list);
                dateSpinnerMonth.setAdapter(adapterMonth);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToastMessage() {
        Toast.makeText(QuotationDetailActivity.this, R.string.alert_message_cote, Toast.LENGTH_LONG).show();
    }

    @Override
    public void disableItems() {
        // Disabled fields are forced to black text so the prefilled values stay readable. The
        // refine button is disabled and drawn at half opacity.
        mileageEditText.setEnabled(false);
        zipCodeEditText.setEnabled(false);
        mileageEditText.setTextColor(Color.BLACK);
        zipCodeEditText.setTextColor(Color.BLACK);
        refinedButton.setEnabled(false);
        refinedButton.setAlpha(0.5f);
    }

    @Override
    public void showQuotationRefinedNoAvailable() {
        // showRefined with a null price does nothing, so only the price text changes here.
        showRefined(null, null, 0);
        quotationPriceTextView.setText(R.string.quotation_no_available);
    }

    @Override
    public void showQuotationNetworkRawNoAvailable() {
        showRefined(null, null, 0);
        quotationPriceTextView.setText(R.string.quotation_is_not_available);

        // Both network failure handlers hide the raw and refined block and show the no-quotation
        // message. When a version is known, they also show the outbound links for its category.
        quotationRawRefinedContainer.setVisibility(View.GONE);
        quotationNoQuotationAvailableTextView.setVisibility(View.VISIBLE);

        if (quotationVersion != null) {
            showLinksBlock(quotationVersion.getQuotationCategory());
        }
    }

    @Override
    public void showQuotationNetworkRefinedNoAvailable() {
        quotationPriceTextView.setText(R.string.quotation_is_not_available);

        quotationRawRefinedContainer.setVisibility(View.GONE);
        quotationNoQuotationAvailableTextView.setVisibility(View.VISIBLE);

        if (quotationVersion != null) {
            showLinksBlock(quotationVersion.getQuotationCategory());
        }
    }

    @Override
    public void stopRefreshLayout() {
        // post queues the change on the view's message queue, so it runs on the main thread after
        // the current work, whichever thread calls this.
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    @Override
    public void setSpinnerMonthPosition(int position) {
        dateSpinnerMonth.setSelection(position);
    }

    @Override
    public void setSpinnerYearPosition(int position) {
        dateSpinnerYear.setSelection(position);
    }

    @Override
    public void initMotoPhoto() {
        // Loads the moto placeholder drawable into the vehicle image, replacing any picture
        // already shown.
        GlideApp
                .with(this)
                .load(R.drawable.placeholder_moto)
                .into(quotationImageView);
    }

    @Override
    public void disableDateSpinner() {
        dateSpinnerMonth.setEnabled(false);
        dateSpinnerYear.setEnabled(false);
    }

    @Override
    public void showLinksBlock(QuotationCategory category) {
        // The constant is compared first, so a null category value takes the moto branch without
        // an exception, although category itself must be non-null. Any value other than "auto"
        // gets the moto labels.
        if ("auto".equals(category.getValue())) {
            maVoitureCashView.setVisibility(View.VISIBLE);
            fundingSimulationView.setLabelResId(R.string.funding_simulation_auto);
            insuranceQuoteView.setLabelResId(R.string.insurance_quote_auto);
        } else {
            fundingSimulationView.setLabelResId(R.string.funding_simulation_moto);
            insuranceQuoteView.setLabelResId(R.string.insurance_quote_moto);
        }

        // bindView runs after the label is set, then the view is made visible.
        fundingSimulationView.bindView();
        fundingSimulationView.setVisibility(View.VISIBLE);

        insuranceQuoteView.bindView();
        insuranceQuoteView.setVisibility(View.VISIBLE);


        // setOnClickListener replaces the previous listener, so repeated calls do not stack
        // handlers. Each lambda captures the category passed to this call.
        this.fundingSimulationView.setOnClickListener(view -> {
            atInternetTrackingHelper.trackFundingSimulationClick(ATInternet.From.QUOTATION, category.getValue());
            // The URL is built from a base address with the category value, then the
            // device-specific tracking tag, then "-[value]". For category "moto" on a phone, it
            // ends with the phone tag followed by "-[moto]". The value is inserted without URL
            // encoding.
            String urlFunding = "https://www.vehicle-portal.example/credit.php?source=detailCote&categorie=" + category.getValue() + "&";
            Intent fundingIntent = new Intent(Intent.ACTION_VIEW);
            urlFunding += isTablet ? "xtor=AD-94-[FinancementAndroidTab]" : "xtor=AD-93-[FinancementAndroid]";
            urlFunding += "-[" + category.getValue() + "]";
            fundingIntent.setData(Uri.parse(urlFunding));
            startActivity(fundingIntent);
        });

        // Same pattern as the funding link, with its own base address and its own tablet and phone
        // tags.
        this.insuranceQuoteView.setOnClickListener(view -> {
            atInternetTrackingHelper.trackInsuranceClick(ATInternet.From.QUOTATION, category.getValue());
            String urlInsurance = "https://www.vehicle-portal.example/assurance.php?comingFrom=Lien-cote&categorie=" + category.getValue() + "&";
            Intent insuranceIntent = new Intent(Intent.ACTION_VIEW);
            urlInsurance += isTablet ? "xtor=AD-86-[AssuranceAndroidTab]" : "xtor=AD-85-[AssuranceAndroid]";
            urlInsurance += "-[" + category.getValue() + "]";
            insuranceIntent.setData(Uri.parse(urlInsurance));
            startActivity(insuranceIntent);
        });
    }

    @Override
    public void disableRefreshLayout() {
        // Turns off the pull gesture entirely, unlike stopRefreshLayout, which only ends the
        // current animation.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Called by the swipe gesture. The refreshing indicator stays visible until
        // stopRefreshLayout is called.
        presenter.refreshQuotation();
    }

    @Override
    public void showSimilarAnnounces() {
        similarAnnounceGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSimilarAnnounces() {
        similarAnnounceGroup.setVisibility(View.GONE);
    }

    @Override
    public void setSimilarAnnouncesTitle(String title) {
        similarAnnouncesTitle.setText(title);
    }

    @Override
    public void setSimilarAnnounces(List<VehicleSearchSummary> vehicleSearchSummaries) {
        // Slots beyond the list size become INVISIBLE, which keeps their layout space. With 2
        // summaries, slots 0 and 1 are filled and shown while slots 2 and 3 are hidden. Summaries
        // beyond the fourth are ignored.
        int nbAnnounces = vehicleSearchSummaries.size();
        for (int i = 0; i < similarAnnounceViews.size(); i++) {
            SimilarAnnounceView similarAnnounceView = similarAnnounceViews.get(i);
            if (i < nbAnnounces) {
                similarAnnounceView.setVehicleSearchSummary(vehicleSearchSummaries.get(i));
                similarAnnounceView.setVisibility(View.VISIBLE);
            } else {
                similarAnnounceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void navigateToAnnounceDetail(ArrayList<String> reference, String selectedReference) {
        // Opens the announce detail screen with the full reference list and the selected
        // reference, tagged with the SEARCH source.
        startActivity(Intents.createAnnounceDetail(this, 0, selectedReference, reference, ATInternet.From.SEARCH));
    }
}

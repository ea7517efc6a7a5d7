/*
 * Shows the detail screen for one vehicle announce and handles every action the user can take on
 * it. onCreate injects dependencies, draws a correlation id and reads the tracking source;
 * onViewCreated shows the loading state and calls retrieveDetails, which loads the announce off
 * the main thread and then fills the screen in onDetailsReceived or switches to the error view.
 * onDetailsReceived stores the detail and a derived summary, refreshes the menu and binds the
 * section views, with this fragment as their AnnounceDetailContract callback. Page tracking and
 * history recording run when data arrives while the fragment is visible, or later when
 * setUserVisibleHint reports it visible.
 */
package fr.evviro.lacentrale.ui.announce.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail;
import fr.evviro.lacentrale.core.announce.VehicleAnnounceSummary;
import fr.evviro.lacentrale.core.json.GoodDealBadge;
import fr.evviro.lacentrale.core.json.MileageBadge;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.mapping.AnnounceFavoriteMapper;
import fr.evviro.lacentrale.core.mapping.AnnounceHistoryMapper;
import fr.evviro.lacentrale.model.AnnounceFavorite;
import fr.evviro.lacentrale.model.AnnounceHistory;
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.ATInternetTrackingHelper;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailConversionDialogView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailCritairDialogView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailDialogView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailMileageDialogView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailPhotoPagerView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailSellerView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleComplementsView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleEcoView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleInfoView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleOptionsView;
import fr.evviro.lacentrale.ui.announce.detail.view.AnnounceDetailVehicleServicesView;
import fr.evviro.lacentrale.ui.announce.detail.view.NewAnnounceDetailHeaderView;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContact;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.IntentView;
import fr.evviro.lacentrale.ui.announce.detail.view.detail.ShowcaseView;
import fr.evviro.lacentrale.ui.announce.saphir.PriceEvolActivity;
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity;
import fr.evviro.lacentrale.ui.announce.showCases.ShowCaseDetailsActivity;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.external.WebViewActivity;
import fr.evviro.lacentrale.ui.technical.TechnicalActivity;

import icepick.State;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

@FragmentWithArgs
public class NewAnnounceDetailFragment extends BaseFragment implements AnnounceDetailContract {

    /**
     * Comes from the fragment arguments and is kept across recreation. It keys the history entry,
     * goes to tracking and the quotation intent, and is compared with "auto" in onDetailsReceived,
     * so it must be non-null by then.
     */
    @Arg @State
    String category;

    /**
     * Used to load the detail, to ask whether the announce is a favorite and to delete it from
     * favorites.
     */
    @Arg @State
    String announceId;

    /**
     * Null until onDetailsReceived runs; onPrepareOptionsMenu hides every detail menu item while
     * it is null.
     */
    @State
    VehicleAnnounceDetail detail;

    /**
     * Read from the host activity's "EXTRA_TRACK_FROM" extra in onCreate and passed to almost
     * every tracking call and forwarded intent. It is null when the extra is absent.
     */
    @State
    ATInternet.From from;

    @Inject
    FavoritesRepository favoritesRepository;

    @Inject
    ClassifiedDetailRepository classifiedDetailRepository;

    @Inject
    LocationManager locationManager;

    @Inject
    TrackingHelper trackingHelper;

    @BindView(R.id.details)
    ViewGroup detailsView;

    @BindView(R.id.errorView)
    ViewGroup errorView;

    @BindView(R.id.loadingView)
    ViewGroup loadingView;

    // Announce header
    @BindView(R.id.announce_header_view)
    NewAnnounceDetailHeaderView newAnnounceDetailHeaderView;

    @BindView(R.id.mail_button)
    LinearLayout mailButton;

    @BindView(R.id.phone_button)
    LinearLayout phoneButton;

    @BindView(R.id.map_button)
    LinearLayout mapButton;

    // Announce photo pager
    @BindView(R.id.announce_photo_pager)
    AnnounceDetailPhotoPagerView announceDetailPhotoPagerView;

    @BindView(R.id.announce_vehicle_info)
    AnnounceDetailVehicleInfoView announceDetailVehicleInfoView;

    @BindView(R.id.announce_vehicle_eco)
    AnnounceDetailVehicleEcoView announceDetailVehicleEcoView;

    @BindView(R.id.announce_vehicle_services)
    AnnounceDetailVehicleServicesView announceDetailVehicleServicesView;

    @BindView(R.id.announce_vehicle_options)
    AnnounceDetailVehicleOptionsView announceDetailVehicleOptionsView;

    @BindView(R.id.announce_vehicle_complements)
    AnnounceDetailVehicleComplementsView announceDetailVehicleComplementsView;

    @BindView(R.id.vehicle_technical_sheet)
    ViewGroup technicalSheetViewContainer;

    @BindView(R.id.announce_detail_action)
    IntentView technicalSheetView;

    @BindView(R.id.action_buttons)
    LinearLayout actionButtons;

    @BindView(R.id.announce_seller)
    AnnounceDetailSellerView announceDetailSellerView;

    // Scroll view
    @BindView(R.id.details_scrollview)
    NestedScrollView scrollView;

    @BindView(R.id.refTextView)
    TextView refTextView;

    @BindView(R.id.publishLayout)
    View publishLayout;

    @BindView(R.id.publishTextView)
    TextView publishTextView;

    @BindView(R.id.showCaseContainer)
    LinearLayout showCaseContainer;

    /**
     * Shared by callSeller, sendMail and displayMap: it is true until any one of the three contact
     * actions runs.
     */
    @State
    boolean firstClick = true;

    /**
     * Each of these per-action flags is true only until its own action runs once; they are saved
     * with state so a recreated fragment does not report a first click again.
     */
    @State
    boolean firstCallClick = true;

    @State
    boolean firstSendMailClick = true;

    @State
    boolean firstDisplayClick = true;

    @Inject
    Context applicationContext;

    @Inject
    StatTracker statTracker;

    @Inject
    ATInternet atInternet;

    @Inject
    ATInternetTrackingHelper atInternetTrackingHelper;

    /**
     * Cached in onCreate and handed to the photo pager as the manager for its image adapter.
     */
    FragmentManager childFragmentManager;


    /**
     * Drawn again in every onCreate and not saved with state. It links the stat-tracker detail
     * event, the contact helpers and the activities opened with "EXTRA_RANDOM".
     */
    String eventCorrelationId;

    /**
     * Holds the latest detail load so onDestroyView can cancel it before the bound views go away.
     */
    private Subscription detailSubscription;


    /**
     * Built from detail by toAnnounceSummary. addHistory and the add-favorite menu action read it,
     * so it is null until details arrive.
     */
    @State
    VehicleAnnounceSummary announceSummary;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity may be null here, so the title is cleared only when it is set.
        if(mActivity != null){
            mActivity.setTitle("");
        }

        // Without this the menu callbacks below would not be called for this fragment.
        setHasOptionsMenu(true);
        // Must run before statTracker is used on the next line, because that field is filled by
        // injection.
        LaCentraleApplication.GRAPH.inject(this);

        eventCorrelationId = statTracker.randomEventCorrelationId();
        childFragmentManager = getChildFragmentManager();

        // If the activity is present but has no such extra, from becomes null.
        if (getActivity() != null)
            from = (ATInternet.From) getActivity().getIntent().getSerializableExtra("EXTRA_TRACK_FROM");

    }

    @Override public void onResume() {
        super.onResume();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_announce_detail, container, false);
    }

    @Override public void onDestroyView() {
        // Cancelling before super.onDestroyView stops a late result from touching views that are
        // no longer bound.
        if (detailSubscription != null) {
            detailSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this, view);


        // Starts in the loading state: only the loading view is shown until the request succeeds
        // or fails.
        detailsView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Tapping the error view starts the same request again.
        errorView.setOnClickListener(v -> retrieveDetails());

        // Details are fetched on every view creation, even when detail was restored from saved
        // state.
        retrieveDetails();
    }

    private void retrieveDetails() {
        // The work runs on the io scheduler, and results come back on the main thread, so both the
        // success handler and the error handler can touch views.
        detailSubscription = classifiedDetailRepository.getClassifiedDetail(announceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsReceived, error -> {
                    Log.e(null, "Details", error);
                    detailsView.setVisibility(View.GONE);
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Pager-style visibility hook. Each time the fragment becomes visible with loaded data, the
     * page is tracked and history is recorded again. Before data arrives nothing happens here, and
     * onDetailsReceived does the work instead if the fragment is already visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser){
            if (detail != null) {
                this.track(this.detail, from);
            }
        }

        if (isVisibleToUser) {
            if (announceSummary != null) {
                addHistory();
            }
        }
    }


    /**
     * Converts the summary and stores it under the current category, so category and
     * announceSummary must both be set.
     */
    private void addHistory(){
        AnnounceHistory announceHistory = AnnounceHistoryMapper.asAnnounceHistory(announceSummary);
        AnnounceHistory.add(category, announceHistory);
    }

    /**
     * Sends the detail to the stat tracker with this fragment's correlation id, then sends one
     * page event that carries the announce's attributes.
     */
    private void track(VehicleAnnounceDetail AnnounceDetail, ATInternet.From trackFrom){
        // Statistics
        statTracker.trackDetail(AnnounceDetail, eventCorrelationId);
        VehicleAnnounceDetail.Energy energy = AnnounceDetail.getEnergy();


        boolean hasPhoto360Interior = false;
        boolean hasPhoto360Exterior = false;
        // Both flags stay false when there is no 360 photo data. Interior needs a non-empty
        // thumbnail, while exterior needs a count above zero; for example, an exterior with count
        // 0 gives false.
        if(AnnounceDetail.getPhoto360() != null) {
            hasPhoto360Interior =  AnnounceDetail.getPhoto360().getInterior() != null
                    && !AnnounceDetail.getPhoto360().getInterior().getThumbnail().isEmpty();
            hasPhoto360Exterior = AnnounceDetail.getPhoto360().getExterior() != null
                   && AnnounceDetail.getPhoto360().getExterior().getCount() > 0;
        }

        // Several numbers become strings here. For example, warranty 12 gives "12", and three
        // image URLs give "3", while a null list gives "NA". The energy label is resolved from its
        // string resource only when both the energy and the activity exist; otherwise null is
        // sent.
        atInternet.trackPageAnnounceDetail(trackFrom, category, AnnounceDetail.getCategoryLabel(),
                AnnounceDetail.getBrand(), AnnounceDetail.getModel(),
                AnnounceDetail.getModelCom(), energy != null && getActivity() != null ? getActivity().getString(energy.getLabel()) : null,
                Integer.toString(AnnounceDetail.getWarranty()), AnnounceDetail.getDepartment(),
                AnnounceDetail.getPrice(), AnnounceDetail.getMileage(), AnnounceDetail.getGearbox(),
                AnnounceDetail.getYear(), AnnounceDetail.getOutsideColor(), AnnounceDetail.getInsideColor(),
                AnnounceDetail.getPdin(), AnnounceDetail.getPower(), Integer.toString(AnnounceDetail.getNbDoors()),
                AnnounceDetail.getImagesUrl() != null ? String.valueOf(AnnounceDetail.getImagesUrl().size()) : "NA", AnnounceDetail.getPriceEvolEntity(),
                AnnounceDetail.getProRating(), hasPhoto360Interior,
                hasPhoto360Exterior, AnnounceDetail.getUrlAutoviza() != null, AnnounceDetail.isFourWheelDrive(),
                AnnounceDetail.getLength(), AnnounceDetail.getWidth(), AnnounceDetail.getHeight(), (AnnounceDetail.getProEntity() != null && AnnounceDetail.getProEntity().getHasLoa()),
                AnnounceDetail.isPro(), AnnounceDetail.getOptionCategories(), Integer.toString(AnnounceDetail.getCritAir()), AnnounceDetail.isConversionBonusEligibility());

        // track technical sheet impression
        if (AnnounceDetail.hasTechnicalSheet()) {
            // The impression is tracked whenever a sheet exists, whatever the category, while
            // onDetailsReceived shows the sheet entry only for "auto".
            trackingHelper.trackTechnicalSheetImpression(trackFrom);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_announce_detail, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem quotationMenuItem = menu.findItem(R.id.detail_menu_quotation);
        MenuItem addFavoriteMenuItem = menu.findItem(R.id.detail_menu_add_favorite);
        MenuItem removeFavoriteMenuItem = menu.findItem(R.id.detail_menu_remove_favorite);


        // onDetailsReceived calls invalidateOptionsMenu, which runs this method again once detail
        // is set.
        if (detail != null) {
            configureQuotationMenu(quotationMenuItem);
            configureFavoriteMenu(addFavoriteMenuItem, removeFavoriteMenuItem);
        } else {
            quotationMenuItem.setVisible(false);
            addFavoriteMenuItem.setVisible(false);
            removeFavoriteMenuItem.setVisible(false);
        }


    }

    private void configureQuotationMenu(MenuItem quotationMenuItem) {
        if (quotationMenuItem != null) {
            // The quotation entry is shown only when the detail says it has a quotation.
            quotationMenuItem.setVisible(detail.isHaveCote());
        }
    }

    private void configureFavoriteMenu(MenuItem addMenuItem, MenuItem removeMenuItem){
        // The favorite state is known only asynchronously, so the items are switched when the
        // answer comes. Exactly one of add and remove ends up visible; on error the add item is
        // shown.
        favoritesRepository.isInFavorites(announceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inFavorite -> {
                    if (inFavorite) {
                        addMenuItem.setVisible(false);
                        removeMenuItem.setVisible(true);
                    } else {
                        addMenuItem.setVisible(true);
                        removeMenuItem.setVisible(false);
                    }
                }, error -> {
                    Timber.e(error, "Failed to check if announce is in favorites");
                    addMenuItem.setVisible(true);
                    removeMenuItem.setVisible(false);
                });
    }

    private void onDetailsReceived(VehicleAnnounceDetail announceDetail) {
        // detail and announceSummary are set before the menu is refreshed and before the callbacks
        // are registered, because both of those read them.
        this.detail = announceDetail;
        this.announceSummary = toAnnounceSummary(this.detail);

        if(mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }

        newAnnounceDetailHeaderView.bindView(detail);
        // Images
        if (getActivity() != null && isAdded()) {
            announceDetailPhotoPagerView.setImageAdapter(childFragmentManager);
            announceDetailPhotoPagerView.setVehicleAnnounceDetail(detail);
        }

        // The reference label is added only on non-tablet layouts. For example, pro ref "A1" and
        // reference "B2" give "<label> A1(pro) | B2(LC)" on a phone and " A1(pro) | B2(LC)" on a
        // tablet. Without a pro ref the text is just the label, a space and the reference.
        String refText = "";
        if (getActivity() != null && isAdded() ){
            if(!getResources().getBoolean(R.bool.is_tablet)){
                refText += getActivity().getResources().getText(R.string.announce_ref);
            }
        }

        if (detail.getClassifiedProRef() != null && !detail.getClassifiedProRef().isEmpty())
            refTextView.setText(refText+" "+detail.getClassifiedProRef()+"(pro) | "+detail.getReference()+"(LC)");
        else
            refTextView.setText(refText+" "+detail.getReference());


        // Age text for the listing. A capped age of 30 gives " + de 30 jours", an uncapped 5 gives
        // "5 jours", and 0 hides the row. When the price-evolution or variation entity is missing,
        // the row's visibility is left unchanged.
        if (detail.getPriceEvolEntity() != null && detail.getPriceEvolEntity().getPriceVariationEntity() != null ) {
            if (detail.getPriceEvolEntity().getPriceVariationEntity().isAgeCapped()) {
                publishLayout.setVisibility(View.VISIBLE);
                publishTextView.setText(" + de " + detail.getPriceEvolEntity().getPriceVariationEntity().getDisplayedAge().toString() + " jours");

            } else if (detail.getPriceEvolEntity().getPriceVariationEntity().getDisplayedAge().longValue() != 0L) {
                publishLayout.setVisibility(View.VISIBLE);
                publishTextView.setText(detail.getPriceEvolEntity().getPriceVariationEntity().getDisplayedAge() + " jours");
            } else {
                publishLayout.setVisibility(View.GONE);
            }
        }

        // Registering this fragment lets each section view call back into the
        // AnnounceDetailContract methods below.
        newAnnounceDetailHeaderView.setCallback(this);

        announceDetailSellerView.setCallback(this);
        announceDetailSellerView.bindView(announceDetail);

        // Vehicle info
        announceDetailVehicleInfoView.bindView(detail);
        announceDetailVehicleInfoView.setCallback(this);

        // Vehicle eco
        announceDetailVehicleEcoView.setCallback(this);
        announceDetailVehicleEcoView.bindView(detail);

        // Vehicle services
        announceDetailVehicleServicesView.setCallback(this);
        announceDetailVehicleServicesView.bindView(detail);

        // Options
        announceDetailVehicleOptionsView.bindView(announceDetail);

        // Complements
        announceDetailVehicleComplementsView.bindView(announceDetail);

       // technical sheet view
        technicalSheetView.setIconResId(R.drawable.ic_technical_sheet_black_24dp);
        technicalSheetView.setLabelResId(R.string.technical_sheet);
        technicalSheetView.bindView();
        // The sheet entry is shown only for category "auto" with a sheet. A tap tracks the click
        // and opens TechnicalActivity with the whole detail as "EXTRA_ANNOUNCE".
        if (detail.hasTechnicalSheet() && category.equals("auto")) {
            technicalSheetView.setVisibility(View.VISIBLE);
            technicalSheetViewContainer.setVisibility(View.VISIBLE);
            technicalSheetView.setOnClickListener(view -> {
                trackingHelper.trackTechnicalSheetClick(from);
                startActivity(new Intent(getActivity(), TechnicalActivity.class)
                        .putExtra("EXTRA_ANNOUNCE", detail));
            });
        }
        else {
            technicalSheetView.setVisibility(View.GONE);
            technicalSheetViewContainer.setVisibility(View.GONE);
        }


        // Buttons
        displayActions(announceDetail);


        // Content replaces the loading and error views only after every section has been bound.
        detailsView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        // Track the page if the fragment is visible to the user
        if (getUserVisibleHint()) {
            addHistory();
            this.track(this.detail, from);
        }
    }


    /**
     * Copies the list-level fields from the detail. The first image becomes the thumbnail, the
     * photo count is 0 when there is no image list, and the entry is marked as already visited.
     */
    private VehicleAnnounceSummary toAnnounceSummary(VehicleAnnounceDetail detail) {
        VehicleAnnounceSummary announceSummary = new VehicleAnnounceSummary();
        announceSummary.setId(detail.getId());
        announceSummary.setBrand(detail.getBrand());
        announceSummary.setModel(detail.getModel());
        announceSummary.setModelCom(detail.getModelCom());
        announceSummary.setVersion(detail.getVersion());
        announceSummary.setYearModel(detail.getYearModel());
        announceSummary.setDepartment(detail.getDepartment());
        announceSummary.setReference(detail.getReference());
        announceSummary.setMileage(detail.getMileage());
        announceSummary.setPrice(detail.getPrice());
        announceSummary.setPrice_ht(detail.getPrice_ht());
        announceSummary.setPhone(detail.getPhone1());
        announceSummary.setZipcode(detail.getZipcode());
        announceSummary.setGoodDealBadge(detail.getGoodDealBadge());
        if (detail.getImagesUrl() != null && !detail.getImagesUrl().isEmpty()) {
            announceSummary.setThumbnailUrl(detail.getImagesUrl().get(0));
        }
        announceSummary.setPhotoCount(detail.getImagesUrl() != null ?  detail.getImagesUrl().size() : 0);
        announceSummary.setAlreadyVisited(true);
        announceSummary.setCategory(detail.getCategory());
        return announceSummary;
    }

    private void displayActions(VehicleAnnounceDetail AnnounceDetail) {
        // A listener is attached only when contact data exists; either phone number is enough. A
        // button without data gets no listener.
        if (!TextUtils.isEmpty(AnnounceDetail.getPhone1()) || !TextUtils.isEmpty(AnnounceDetail.getPhone2())) {
            phoneButton.setOnClickListener(view -> this.callSeller());
        }

        if (!TextUtils.isEmpty(AnnounceDetail.getMail()))  {
            // The announce's string id is passed as sendMail's message argument.
            mailButton.setOnClickListener(view -> this.sendMail(AnnounceDetail.getStringId()));
        }

        if (!TextUtils.isEmpty(AnnounceDetail.getGeoloc())) {
            mapButton.setOnClickListener(view -> this.displayMap());
        }
    }

    @OnClick(R.id.announce_report)
    public void reportAnnounce(){
        // The click is tracked before the intent is built, so it is counted even when no mail app
        // can handle it.
        trackingHelper.trackClickAnnounceReport(from);
        Intent intent ;
        try {
            intent = Intents.createReportIntent(getContext(),detail);
            startActivity(intent);
        } catch (ActivityNotFoundException error) {
            Toast.makeText(getActivity(), "Aucun client mail disponible", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case does its work and then breaks out, so the method always returns the parent's
        // result rather than true.
        switch (item.getItemId()) {
            case R.id.detail_menu_quotation:
                displayQuotation();
                break;
            case R.id.detail_menu_add_favorite:
                // Uses announceSummary, which is set once details arrive; the add item stays
                // hidden until then.
                AnnounceFavorite favorite = AnnounceFavoriteMapper.asAnnounceFavorite(announceSummary);
                favoritesRepository.save(favorite)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            if (mActivity != null) {
                                Toast.makeText(mActivity, R.string.announce_added_to_favorites, Toast.LENGTH_SHORT).show();
                            }
                            trackingHelper.trackClickAnnounceAddFavorite(from);
                            if(mActivity != null) {
                                // Refreshing the menu makes onPrepareOptionsMenu ask for the
                                // favorite state again and swap the add and remove items.
                                mActivity.invalidateOptionsMenu();
                            }
                        }, error -> {
                            Timber.e(error, "Failed to save the favorite");
                            final String errorMessage;
                            // The message is chosen by a text match on the error's string form: a
                            // "422" inside it selects the limit message, and any other error gets
                            // the generic one.
                            if (error.toString().contains("422")) {
                                errorMessage = "Vous avez atteint votre limite de favoris";
                            } else {
                                errorMessage = "Une erreur est survenue. Veuillez réessayer plus tard";
                            }
                            if(mActivity != null) {
                                Toast.makeText(mActivity, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.detail_menu_remove_favorite:
                // Deletion is keyed by announceId alone, so it does not need detail to be loaded.
                favoritesRepository.delete(announceId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), R.string.announce_remove_favorite, Toast.LENGTH_SHORT).show();
                            }
                            trackingHelper.trackClickAnnounceDeleteFavorite(from);
                            if(mActivity != null) {
                                mActivity.invalidateOptionsMenu();
                            }
                        }, error -> {
                            Timber.e(error, "Failed to delete the favorite");
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Une erreur est survenue. Veuillez réessayer plus tard.", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.detail_menu_share:
                if (detail != null) {
                    // The announce is shared only once detail is loaded. The subject is built from
                    // the headline, and the body is an HTML resource filled with the URL twice and
                    // then turned into plain text.
                    Intent mailIntent = new Intent(Intent.ACTION_SEND);
                    mailIntent.setType("text/plain");
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject, detail.getHeadline()));
                    mailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getString(R.string.share_body, detail.getUrl(), detail.getUrl())).toString());
                    trackingHelper.trackClickAnnounceShare(from);
                    try {
                        // on lance l'activité pour partager
                        startActivity(mailIntent);
                    } catch (ActivityNotFoundException error) {
                        Toast.makeText(getActivity(), R.string.no_mail_client_installed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
        // Returning the parent's result also covers item ids that none of the cases above handle.
        return super.onOptionsItemSelected(item);
    }




    /**
     * Forwards the price evolution, the detail, the tracking source and the correlation id;
     * publish travels as "EXTRA_IS_PICTO".
     */
    @Override public void displayEvolAnnounce(PriceEvolEntity priceEvol, VehicleAnnounceDetail detail, boolean publish) {
        Intent intent = new Intent(getContext(), PriceEvolActivity.class);
        intent.putExtra("EXTRA_PRICE_VARIATION", priceEvol);
        intent.putExtra("EXTRA_DETAIL", detail);
        intent.putExtra("EXTRA_TRACK_FROM", from);
        intent.putExtra("EXTRA_IS_PICTO", publish);
        intent.putExtra("EXTRA_RANDOM", eventCorrelationId);
        getContext().startActivity(intent);
    }

    /**
     * Like the other info dialogs below, this tracks the click first and shows the dialog only
     * when an activity is attached, so a click made while detached is tracked without a dialog.
     */
    @Override public void displayDealBadgeInfo(GoodDealBadge dealBadge) {
        trackingHelper.trackClickInfoGoodDealBadge(dealBadge, from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_deal_badge_infos_title), R.layout.dialog_announce_detail_deal_badge_infos);
       if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "dealBadgeDialog");
        }
    }

    @Override public void displayMileageInfo(MileageBadge mileageBadge) {
        trackingHelper.trackClickInfoMileage(from);
        // Reads detail's average mileage, so it relies on detail being loaded before the section
        // view calls back.
        AnnounceDetailMileageDialogView dialog = AnnounceDetailMileageDialogView.newInstance(
                getString(R.string.dialog_announce_detail_mileage_infos_title),
                R.layout.dialog_announce_detail_mileage_infos, mileageBadge, detail.getAverageMileage());
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "mileageDialog");
        }
    }

    @Override public void displayNbOwnersInfo() {
        trackingHelper.trackClickInfoNbOwners(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_nb_owners_infos_title), R.layout.dialog_announce_detail_nb_owners_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "nbOwnersDialog");
        }
    }

    @Override public void displayFirstHandInfo() {
        trackingHelper.trackClickInfoFirstHand(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_first_hand_infos_title), R.layout.dialog_announce_detail_first_hand_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "firstHandDialog");
        }
    }

    @Override public void displayInspectionInfo() {
        trackingHelper.trackClickInspection(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_inspection_infos_title), R.layout.dialog_announce_detail_inspection_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "inspectionDialog");
        }
    }

    @Override public void displayWarrantyInfo() {
        trackingHelper.trackClickInfoWarranty(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_warranty_infos_title), R.layout.dialog_announce_detail_warranty_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "warrantyDialog");
        }
    }

    @Override public void displayCritairInfo() {
        trackingHelper.trackClickInfoCritAir(from);
        // The dialog gets the announce's category to choose its content.
        AnnounceDetailCritairDialogView dialog = AnnounceDetailCritairDialogView.newInstance(getString(R.string.dialog_announce_detail_critair_infos_title), R.layout.dialog_announce_detail_critair_infos, detail.getCategory());
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "critairDialog");
        }
    }

    @Override public void displayConversionInfo() {
        trackingHelper.trackClickInfoConversion(from);
        AnnounceDetailConversionDialogView dialog = AnnounceDetailConversionDialogView.newInstance(getString(R.string.dialog_announce_detail_conversion_infos_title), R.layout.dialog_announce_detail_conversion_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "conversionDialog");
        }
    }

    @Override public void displayCO2Info() {
        trackingHelper.trackClickInfoCo2(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_co2_infos_title), R.layout.dialog_announce_detail_co2_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "co2Dialog");
        }
    }

    @Override public void displayStandardInfo() {
        trackingHelper.trackClickInfoStandard(from);
        AnnounceDetailDialogView dialog = AnnounceDetailDialogView.newInstance(getString(R.string.dialog_announce_detail_standard_infos_title), R.layout.dialog_announce_detail_standard_infos);
        if(getActivity() != null) {
            dialog.show(getActivity().getSupportFragmentManager(), "standardDialog");
        }
    }

    @Override public void callSeller() {
        // Passes the current flags and then clears them. For example, a first call sends true and
        // true; a mail sent later sends firstClick false and firstSendMailClick true.
        AnnounceDetailContact.callSeller(getActivity(), detail, eventCorrelationId, from, firstClick, firstCallClick);
        firstClick = false;
        firstCallClick = false;
    }

    @Override
    public void sendMail(String message) {
        // Passes the current flags before clearing the shared flag and the mail flag.
        AnnounceDetailContact.sendMail(getActivity(), detail, eventCorrelationId, from, message, firstClick, firstSendMailClick);
        firstClick = false;
        firstSendMailClick = false;
    }


    @Override public void displayMap() {
        // Passes the current flags before clearing the shared flag and the map flag.
        AnnounceDetailContact.displayMap(getActivity(), detail, eventCorrelationId, from, firstClick, firstDisplayClick);
        firstClick = false;
        firstDisplayClick = false;
    }

    @Override public void displayShowcase(VehicleAnnounceDetail announceDetail) {
        Timber.i("Level click "+announceDetail.getShowCaseDetail().getLevel());
        // Levels 2 and 3 open the showcase details screen inside the app. Other levels open the
        // showcase URL with ACTION_VIEW when one exists, and otherwise do nothing.
        if (announceDetail.getShowCaseDetail().getLevel() == 2 || announceDetail.getShowCaseDetail().getLevel() == 3) {

            Timber.i("ProEntity before "+announceDetail.getProEntity());
            startActivity(new Intent(getActivity(), ShowCaseDetailsActivity.class)
                    .putExtra("EXTRA_DETAIL", announceDetail)
                    .putExtra("EXTRA_TRACK_FROM", from)
                    .putExtra("EXTRA_RANDOM", eventCorrelationId));
        } else if (announceDetail.getShowcaseUrl() != null) {
            trackingHelper.trackClickAnnounceShowroom(from);
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(announceDetail.getShowcaseUrl())));
        }
    }

    @Override public void displayFinancing(VehicleAnnounceDetail announceDetail) {
        Intent intent = new Intent(getContext(), WebViewActivity.class).putExtra("EXTRA_TITLE", getString(R.string.announce_financing));
        // The source is fixed to SEARCH rather than from, and the category is read from the detail
        // field.
        atInternetTrackingHelper.trackFundingSimulationClick(ATInternet.From.SEARCH, detail.getCategory());
        // The simulator URL is only built for pros with LOA. Its text values are URL-encoded,
        // and the image part is empty when imagesUrl holds no URL.
        if (announceDetail.isPro() && announceDetail.getProEntity()!= null && announceDetail.getProEntity().getHasLoa()) {
            intent.putExtra("EXTRA_URL", "https://simulator.financing.example/merci?idfrom=7&loa=1&part=1"
                    + "&brand=" + Uri.encode(announceDetail.getBrand())
                    + "&car=" + Uri.encode(announceDetail.getModel())
                    + "&dealer=" + Uri.encode(announceDetail.getProEntity().getPublishName())
                    + "&img=" + (announceDetail.getImagesUrl() != null && !announceDetail.getImagesUrl().isEmpty()
                            ? Uri.encode(announceDetail.getImagesUrl().get(0)) : "")
                    + "&price=" + announceDetail.getPrice());
        } else {
            // Used for private sellers and for pros without LOA.
            intent.putExtra("EXTRA_URL", "https://www.financing.example/gate.asp?q6=020P21&j7=PUB22532");
        }
        startActivity(intent);
    }

    @Override public void displayAssurance() {
        atInternetTrackingHelper.trackInsuranceClick(ATInternet.From.SEARCH, "auto");
        // The tablet URL is used only when the fragment is attached and the layout flag says
        // tablet; otherwise the phone URL is used.
        String url = ((getActivity() != null && isAdded()) && getResources().getBoolean(R.bool.is_tablet))
                ? "https://www.classifieds.example/assurance.php?comingFrom=Lien-detail-annonce&xtor=AD-86-AssuranceAndroidTab"
                : "https://www.classifieds.example/assurance.php?comingFrom=Lien-detail-annonce&xtor=AD-85-AssuranceAndroid";
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override public void displayAssuranceMoto(String category) {
        // Unlike displayAssurance, the category comes from the caller, and the page opens in the
        // in-app web view.
        atInternetTrackingHelper.trackInsuranceClick(ATInternet.From.SEARCH, category);
        startActivity(new Intent(getContext(), WebViewActivity.class)
                .putExtra("EXTRA_URL", "https://deuxroues.axa.fr/devis-en-ligne?utm_medium=native&utm_source=classifieds")
                .putExtra("EXTRA_TITLE", getString(R.string.announce_assurance_moto)));
    }

    @Override public void displayQuotation() {
        trackingHelper.trackClickAnnounceShowQuotation(from);
        // Intents.createQuotationDetail builds the intent from the fragment's category and detail.
        startActivity(Intents.createQuotationDetail(getActivity(), category, detail));
    }

    @Override public void displayAutoviza(String url) {
        trackingHelper.trackClickAnnounceAutoviza(from);
        // The caller supplies the URL, which opens in the in-app web view under the Autoviza
        // title.
        startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("EXTRA_URL", url).putExtra("EXTRA_TITLE", getString(R.string.announce_url_autoviza)));
    }

    @Override
    public void showShowCase(VehicleAnnounceDetail detail) {
        Timber.i("Level "+ detail.getShowCaseDetail().getLevel());
        // The stats block is shown only for levels other than 2 and 3 and only while attached. A
        // tap on it calls displayShowcase with the fragment's detail field rather than this
        // parameter.
        if (getActivity() != null && (detail.getShowCaseDetail().getLevel() != 2 && detail.getShowCaseDetail().getLevel() != 3)) {
            if (getActivity() != null) {
                showCaseContainer.setVisibility(View.VISIBLE);
                ShowcaseView.create(getActivity(), detail.getShowcaseStats(), showCaseContainer);

                showCaseContainer.setOnClickListener(view -> displayShowcase(this.detail));
            }
        } else {
            showCaseContainer.setVisibility(View.GONE);
        }
    }
}

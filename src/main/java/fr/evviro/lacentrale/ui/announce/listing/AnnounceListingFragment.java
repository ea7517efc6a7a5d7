/*
 * Shows a paged list of vehicle announces for the current research and keeps it in step with
 * changes of category, criteria, sort, version filter and location. Each load fetches a token
 * through accountRepository, which calls refreshAnnounceIdsResponse. That method may first fetch
 * one boosted announce with its pro rating, then fetches the regular page and marks consulted
 * items before the adapter shows them. Bus events, menu items and activity results set fields such
 * as vehicleVersion, needRefresh, needRefreshFromSort and needTracking, which onResume acts on
 * later. Scrolling near the end loads the next page, and the same research criteria feed the alert
 * and saved-search payloads.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.criteria.CriteriaAnswer;
import fr.evviro.common.core.logging.CrashlyticsLogger;
import fr.evviro.common.core.parcelable.ParcelableHashSet;
import fr.evviro.common.core.parcelable.ParcelableSet;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortConfigurations;
import fr.evviro.common.utils.Compatibility;
import fr.evviro.common.utils.StringUtils;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.core.alert.MaxAlertReachedException;
import fr.evviro.lacentrale.core.criteria.VehicleVersion;
import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.core.json.KeyCountJson;
import fr.evviro.lacentrale.core.json.VehicleAnnounceSummaryJson;
import fr.evviro.lacentrale.core.json.VehicleSearchSummary;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.logging.FabricEventsLogger;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.core.stats.StatDataQuery;
import fr.evviro.lacentrale.model.AnnounceHistory;
import fr.evviro.lacentrale.model.ResearchFavorite;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.consulted.ConsultedApiService;
import fr.evviro.lacentrale.service.consulted.ConsultedWrapper;
import fr.evviro.lacentrale.service.propulse.Propulse;
import fr.evviro.lacentrale.service.propulse.PropulseRepository;
import fr.evviro.lacentrale.service.prorating.ProRatingRepository;
import fr.evviro.lacentrale.service.request.db.DatabaseCriteriaAnswerRequest;
import fr.evviro.lacentrale.service.request.network.AlertService;
import fr.evviro.lacentrale.service.request.network.AnnounceIdsRequest;
import fr.evviro.lacentrale.service.request.network.BoostVoRequest;
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse;
import fr.evviro.lacentrale.service.request.response.BoostVoResponse;
import fr.evviro.lacentrale.service.request.response.CreateAlertResponse;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.StatTracker;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.announce.filter.AnnounceVersionFilterActivity;
import fr.evviro.lacentrale.ui.announce.listing.event.CreateAlertEvent;
import fr.evviro.lacentrale.ui.announce.listing.event.SaveSearchEvent;
import fr.evviro.lacentrale.ui.announce.search.event.CategoryChoosenEvent;
import fr.evviro.lacentrale.ui.announce.search.event.CriteriaChoosenEvent;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment;
import fr.evviro.lacentrale.ui.core.sort.event.SortChangedEvent;
import fr.evviro.lacentrale.ui.core.util.Intents;

import icepick.State;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Inputs are not read from fragment arguments; onCreate takes them from the host activity's Intent
 * extras, so the activity must carry them.
 */
@FragmentWithArgs
public class AnnounceListingFragment extends BaseFragment implements AnnounceListingContract.View {

    /**
     * A next page is requested once the number of items after the last fully visible position is 5
     * or less. For example, with 40 items and position 35 visible, 5 are left, which triggers a
     * load.
     */
    private static final int GAP_RELOADING = 5;

    /**
     * Page size shared with the request. It sets maxPage (total divided by this value, rounded up)
     * and the absolute positions sent to tracking (page times this value plus index).
     */
    private static final int MAX_ITEM_PER_PAGE = AnnounceIdsRequest.ANNOUNCE_SEARCH_PAGE_SIZE;
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    @BindView(R.id.announce_list)
    RecyclerView listView;

    @BindView(R.id.no_result_view)
    LinearLayout noResultView;

    @BindView(R.id.create_alert_button)
    LinearLayout createAlertButton;

    @BindView(R.id.save_research_button)
    LinearLayout saveResearchButton;

    @Inject
    FabricEventsLogger fabricEventsLogger;

    @Inject
    AlertService alertService;

    @Inject
    AccountRepository accountRepository;

    @Inject
    ConsultedApiService consultedApiService;

    @Inject
    SavedSearchesRepository savedSearchesRepository;

    @Inject
    HistoricSearchesRepository historicSearchesRepository;

    @Inject
    RxBus rxBus;

    @Inject
    DataProvider dataProvider;

    @Inject
    ProRatingRepository proRatingRepository;

    @Inject
    PropulseRepository propulseRepository;

    @Inject
    VehicleResearchManager vehicleResearchManager;

    @Inject
    ATInternet atInternet;

    @Inject
    AlertHelper alertHelper;

    @Inject
    TrackingHelper trackingHelper;

    @Inject
    PinPointHelper pinPointHelper;

    @Inject
    LocationManager locationManager;

    @Inject
    Context applicationContext;

    @Inject
    StatTracker statTracker;

    /**
     * Kept only so onPause can dismiss a dialog that is still open; each save click replaces it.
     */
    private SaveSearchDialog saveSearchDialog;

    @State
    Category category;

    @State
    VehicleVersion vehicleVersion;

    @State
    ArrayList<String> allAnnounceIds;

    /**
     * Zero-based page of the latest request. toRetrieveAnnounceIdsRequest sends it as the "page"
     * parameter, and page 0 is the one where the boosted announce is inserted.
     */
    @State
    int currentPage = 0;

    /**
     * Page count from the latest regular response, set by computeAnnounceIds. While it is 0 the
     * scroll listener never loads, because nextPage < maxPage fails.
     */
    @State
    int maxPage = 0;

    /**
     * Starts true, so the scroll listener and both buttons do nothing until the first page
     * arrives. loadPage sets it, onDataLoaded clears it, and onDataLoadingError leaves it as it
     * is.
     */
    @State
    boolean loading = true;

    @State
    String commercialModel;

    /**
     * Set after a location settings result or a granted permission when the sort is not by
     * distance. onResume then refreshes the distances of the items already shown instead of
     * reloading.
     */
    @State
    boolean needRefresh = false;

    /**
     * Set when a detail screen opened with request code 2 returns. onResume then sends the
     * listing, propulse and boosted-announce tracking once and clears it.
     */
    @State
    boolean needTracking = false;

    /**
     * Set when location becomes available while the sort is by distance. Because the order depends
     * on the location, onResume updates the location and reloads the first page.
     */
    @State
    boolean needRefreshFromSort = false;

    /**
     * Last non-boosted response; computeTitle reads its total, and so does the tracking call in
     * trackVehicleSearchSummaries.
     */
    private AnnounceIdsResponse announceIdsResponse;

    private AnnounceListingAdapter adapter;

    private AnnounceListingContract.UserActionsListener userActionsListener;
    private LinearLayoutManager layoutManager;
    private CreateAlertDialog createAlertDialog;
    /**
     * Boosted announce accepted by isBoostVo. While it is non-null, shouldLoadBoostVo returns
     * false. initAnnounceIds removes it from the adapter and clears it before each full reload, so
     * a new one can be fetched.
     */
    private BoostVoResponse boostVoResponse;
    /**
     * Bus subscription created in onCreate and unsubscribed in onDetach.
     */
    private CompositeSubscription subscription = null;
    /**
     * Set by both boosted-announce tracking methods, so the completion callback in initAnnounceIds
     * does not also report "not displayed".
     */
    private boolean boostVoAlreadyCall = false;
    private Snackbar localisationSnackBar;

    /**
     * Random id drawn once per fragment instance and attached to every listing tracking query.
     */
    String eventCorrelationId;
    String eventCorrelationIdBoostVo;

    @State
    boolean shouldHideAlertCreation;

    @State
    boolean shouldHideSearchSave;

    /**
     * Extra request parameters ("version", "commercialName") merged into every announce request
     * and into the alert query string. "version" is dropped whenever the category or criteria
     * change.
     */
    Map<String, String> parameters;

    private String searchParameters;

    private MenuItem versionFilterItem;
    private boolean showVersionFilter;
    /**
     * Aggregations from the first successful first-page load; later responses do not replace it
     * because it is only set while null.
     */
    private HashMap<String, ArrayList<KeyCountJson>> versionSearch;


    /**
     * Action run when a first-page load completes; callers pass getPropulse, or an empty action
     * when the propulse should not be fetched again.
     */
    public interface OnRefreshListing {
        void refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before rxBus, statTracker and the other injected fields are used
        // below.
        LaCentraleApplication.GRAPH.inject(this);

        Intent intent = getActivity().getIntent();
        category = intent.getParcelableExtra("EXTRA_CATEGORY");
        allAnnounceIds = intent.getStringArrayListExtra("EXTRA_ANNOUNCE_IDS");

        // The sort is written into the shared research for this category before any request is
        // built, so the first load already uses it.
        if (intent.hasExtra("EXTRA_SORT_CONFIGURATION")) {
            setSortConfiguration((SortConfiguration) intent.getParcelableExtra("EXTRA_SORT_CONFIGURATION"));
        }

        commercialModel = intent.getStringExtra("EXTRA_COMMERCIAL_MODEL");

        shouldHideAlertCreation = intent.getBooleanExtra("EXTRA_HIDE_ALERT_CREATION", false);
        shouldHideSearchSave = intent.getBooleanExtra("EXTRA_HIDE_SEARCH_SAVE", false);

        searchParameters = intent.getStringExtra("EXTRA_RESEARCH_PARAM");
        // Handlers touch views and the adapter, so events are delivered on the main thread. The
        // subscription lives from onCreate to onDetach.
        subscription = rxBus.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .when(CriteriaChoosenEvent.class, this::onCriteriaChoosen)
                .when(CategoryChoosenEvent.class, this::onCategoryChoosen)
                .when(SortChangedEvent.class, this::onSortChanged)
                .when(CreateAlertEvent.class, this::createAlert)
                .when(SaveSearchEvent.class, this::saveSearchEvent)
                .get();

        eventCorrelationId = statTracker.randomEventCorrelationId();
        // The same random id is used for the boosted-announce tracking and is handed to the
        // presenter.
        eventCorrelationIdBoostVo = eventCorrelationId;

        userActionsListener = new AnnounceListingPresenter(
                AnnounceListingFragment.this,
                eventCorrelationIdBoostVo,
                statTracker,
                trackingHelper
        );

        // The adapter is created here rather than with the view, so its data outlives view
        // recreation; onViewCreated reuses it and only reloads when it is empty.
        adapter = new AnnounceListingAdapter(
                getActivity(),
                userActionsListener,
                vehicleResearchManager,
                category
        );

        // Only full data-set changes reach onChanged. Each notifyDataSetChanged therefore
        // re-decides whether the list or the empty view is shown.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                checkAdapterIsEmpty();
            }
        });

        parameters = new HashMap<>();

        // Seeds the extra parameters from the version and the commercial model when they are
        // present, before the first request uses them.
        if (vehicleVersion != null) {
            parameters.put("version", vehicleVersion.getValue());
        }
        if (commercialModel != null) {
            parameters.put("commercialName", commercialModel);
        }
        // Required so onCreateOptionsMenu and onPrepareOptionsMenu are called for this fragment.
        setHasOptionsMenu(true);

    }

    private void saveSearchEvent(SaveSearchEvent event) {
        // Saves the current research of this category as a favourite. The toast only shows if the
        // fragment is still attached, and a failure logs the favourite's JSON criteria answers.
        ResearchFavorite favorite = new ResearchFavorite(category, vehicleResearchManager.getVehicleResearch(category));
        savedSearchesRepository
                .save(favorite)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (getContext() != null) {
                        Toast.makeText(getContext(), R.string.dialog_search_search_created, Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Timber.e(throwable, "Failed to save the search favorite");
                    CrashlyticsLogger.log(throwable, "Failed to save the search favorite");
                    CrashlyticsLogger.log(throwable, favorite.jsonCriteriaAnswers);
                    CrashlyticsLogger.logException(throwable);
                });
    }

    /**
     * Runs only when notifications are disabled for the app. The snackbar action opens this app's
     * details settings, and falls back to the list of all apps when that screen cannot be started.
     * Needs an attached fragment, since it calls getContext and getActivity.
     */
    private void checkNotificationsHidden() {
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.alert_notifications_are_blocked, Snackbar.LENGTH_LONG).setAction(R.string.alert_settings, view -> {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                    intent.setData(uri);

                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    //open the list of all apps if the app details screen is unavailable
                    startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                }
            }).show();
        }
    }


    /**
     * Handles a CreateAlertEvent from the bus. If alertHelper already knows an alert for the same
     * query string, it only confirms. Otherwise it fetches the server alerts with the push token
     * and creates one only while fewer than 7 exist: with 6 alerts a new one is created, and with
     * 7 a MaxAlertReachedException reaches createAlertError.
     */
    private void createAlert(CreateAlertEvent event) {
        fabricEventsLogger.createAlert();

        // The lookup is by query string only. A match counts as success, so no network request is
        // made.
        if (alertHelper.getAlert(null, null, computeSearchStringParamsForAlert()) != null) {
            Toast.makeText(getContext(), R.string.dialog_create_alert_alert_created, Toast.LENGTH_SHORT).show();
            checkNotificationsHidden();
        } else {
            alertService
                    .getAlerts(pinPointHelper.getToken())
                    .subscribeOn(Schedulers.io())
                    .flatMap(alerts -> {
                        // The limit check runs on the io thread inside the chain, so creation is
                        // never attempted once 7 alerts exist.
                        if (alerts.size() >= 7) {
                            return Observable.error(new MaxAlertReachedException());
                        } else {
                            return alertService.createAlert(computeSearchStringParamsForAlert(),
                                    pinPointHelper.getToken(),
                                    getResources().getString(R.string.pinpoint_alerts_screen),
                                    getResources().getString(R.string.pinpoint_alerts_platform),
                                    getResources().getString(R.string.pinpoint_alerts_notification_type)
                            );
                        }

                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(createAlertResponse -> createAlertSuccess(createAlertResponse), throwable -> createAlertError(throwable));
        }

    }

    /**
     * Only two messages are possible: the seven-alert limit, or a generic failure. Nothing is
     * shown if the fragment is detached.
     */
    private void createAlertError(Throwable throwable) {
        if (getContext() != null) {

            if (throwable instanceof MaxAlertReachedException) {
                Toast.makeText(getContext(), R.string.alerts_reached_seven_limit, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), R.string.dialog_search_could_not_save_search, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void createAlertSuccess(CreateAlertResponse createAlertResponse) {

        // Records the alert locally with its server id and the same query string, so a later
        // createAlert for the same search finds it and skips the request.
        alertHelper.createOrUpdateAlert(category, computeCriteriaAnswersForAlerts(), computeSearchStringParamsForAlert(), createAlertResponse.getId());
        pinPointHelper.sendEvent("Creer_une_alerte");
        Toast.makeText(getContext(), R.string.dialog_create_alert_alert_created, Toast.LENGTH_SHORT).show();

        checkNotificationsHidden();

    }


    @Override
    public void onPause() {
        // Both dialogs are dismissed and dropped when the fragment pauses, so none stays attached
        // to a window that is going away.
        if (createAlertDialog != null) {
            createAlertDialog.dismiss();
            createAlertDialog = null;
        }

        if (saveSearchDialog != null) {
            saveSearchDialog.dismiss();
            saveSearchDialog = null;
        }

        super.onPause();

    }

    private void checkAdapterIsEmpty() {
        // Any item in the adapter data counts as content, not only announces; the list is visible
        // whenever the data is non-empty.
        if (adapter.getData().isEmpty()) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Sends listing tracking in two ways. When a fresh page is given, each summary's absolute
     * position is currentPage * page size + index; with a page size of P, the fourth item on page
     * 2 gets 2P + 3. Called with null, for example after returning from a detail screen, it
     * rebuilds the queries from the announces already in the adapter.
     */
    private void trackVehicleSearchSummaries(@Nullable List<VehicleSearchSummary> vehicleSearchSummaries) {
        //Tracking historique (AtInternet)
        this.atInternet.trackPageAnnounceListing(
                ATInternet.From.SEARCH,
                category,
                this.vehicleResearchManager.getVehicleResearch(category),
                announceIdsResponse != null ? announceIdsResponse.getTotal() : 0
        );

        //Tracking nouveau système (StatTracker)
        if (vehicleSearchSummaries != null && !vehicleSearchSummaries.isEmpty()) {
            // indexOf returns the first equal element, so the index is found by equality rather
            // than by iteration order.
            Observable.from(vehicleSearchSummaries)
                    .map(summary -> createStatDataQuery(
                            summary,
                            currentPage * MAX_ITEM_PER_PAGE + vehicleSearchSummaries.indexOf(summary),
                            vehicleSearchSummaries.size(),
                            currentPage))
                    .toList()
                    .subscribe(statDataQueries -> statTracker.trackListing(statDataQueries),
                            e -> Timber.e("Failed to send list tracking"));
        } else if (adapter != null && !adapter.getData().isEmpty()) {
            // Cas d'un retour de page depuis une annonces ficiche
            List<VehicleSearchSummary> items = new ArrayList<>();
            // Only VehicleSearchSummary items are tracked; other adapter entries are skipped.
            for (Object item: adapter.getData()) {
                if (item instanceof  VehicleSearchSummary) {
                    items.add((VehicleSearchSummary) item);
                }
            }
            // Nothing is sent when the adapter holds no announces.
            if (items.size()==0){
                return;
            }
            // Only the last chunk of page-size items is tracked, with positions taken from the
            // whole list. With page size P and 2P + 5 items, the last chunk holds the 5 items at
            // indexes 2P to 2P + 4, each reported on page 2 with size P.
            Observable.from(items)
                    .buffer(MAX_ITEM_PER_PAGE)
                    .last()
                    .flatMap(ite->Observable.from(ite))
                    .map(summary -> createStatDataQuery(
                            summary,
                            items.indexOf(summary),
                            items.size() > MAX_ITEM_PER_PAGE ? MAX_ITEM_PER_PAGE : items.size(),
                            items.indexOf(summary) / MAX_ITEM_PER_PAGE))
                    .toList()
                    .subscribe(statDataQueries -> statTracker.trackListing(statDataQueries),
                            e -> Timber.e("Failed to send list tracking"));
        }
    }

    public StatDataQuery createStatDataQuery(VehicleSearchSummary summary, int position, int size, int page) {
        // Each query carries the shared eventCorrelationId together with the item's reference and
        // owner correlation id.
        return statTracker.createAnnounceTrackDataQuery(
                position,
                page,
                size,
                eventCorrelationId,
                summary.getItem().getReference(),
                summary.getItem().getOwnerCorrelationId());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On grant, a distance sort needs a full reload while any other sort only needs distances
        // refreshed. Exactly one of the two flags is set, and onResume acts on it. On refusal, the
        // menu is refreshed so the locate item stays visible, and the location snackbar is closed.
        locationManager.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults,
                () -> {
                    SortConfiguration sortConfiguration = vehicleResearchManager.getVehicleResearch(category).getSortConfiguration();
                    // acceptée
                    // Dans le cas où le filtre est la distance, il faut recharger.
                    needRefreshFromSort = sortConfiguration != null && sortConfiguration.getSortKey().getKey().equals("distance");
                    needRefresh = !needRefreshFromSort;
                },
                () -> {
                    if (mActivity != null) {
                        mActivity.invalidateOptionsMenu();
                    }
                    if (localisationSnackBar != null) {
                        localisationSnackBar.dismiss();
                    }
                });
    }

    private void onUpdateLocation() {
        // The snackbar has no timeout; each callback path of checkPermissions or
        // updateExistingAnnounces dismisses it.
        localisationSnackBar = Snackbar.make(listView, "Géolocalisation en cours...", Snackbar.LENGTH_INDEFINITE);
        localisationSnackBar.show();
        locationManager.checkPermissions(
                this,
                this::updateExistingAnnounces,
                () -> {
                    if (mActivity != null) {
                        mActivity.invalidateOptionsMenu();
                    }
                    if (localisationSnackBar != null) {
                        localisationSnackBar.dismiss();
                    }
                });
    }

    /**
     * Refreshes the distance of the announces already shown without reloading the list. It sends
     * their references with the current location, matches each returned summary by reference, and
     * redraws once when everything has completed.
     */
    private void updateExistingAnnounces() {
        if (mActivity != null) {
            mActivity.invalidateOptionsMenu();
        }
        if (localisationSnackBar != null) {
            localisationSnackBar.dismiss();
        }
        String location = locationManager.getLocation();

        Observable
                .from(adapter.getData())
                .subscribeOn(Schedulers.io())
                .filter(o -> o instanceof VehicleSearchSummary)
                .map(o -> (((VehicleSearchSummary) o).getItem().getReference()))
                .buffer(100) // 100 références max par requête
                .flatMap(refs -> dataProvider.getAnnounceSummariesByRefs(refs, location))
                .flatMap(Observable::from)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateAnnounce, e -> {
                }, adapter::notifyDataSetChanged);
    }

    /**
     * Scans the whole adapter data and copies only the distance onto every announce whose
     * reference equals the returned one.
     */
    private void updateAnnounce(VehicleAnnounceSummaryJson json) {
        Observable
                .from(adapter.getData())
                .filter(item -> item instanceof VehicleSearchSummary)
                .cast(VehicleSearchSummary.class)
                .filter(item -> Objects.equals(item.getItem().getReference(), json.getReference()))
                .subscribe(item -> {
                    item.setDistance(json.getDistance());
                });
    }

    private void onCategoryChoosen(CategoryChoosenEvent event) {
        // Switching category drops the version filter and its parameter, then clears to page 0 and
        // reloads with a propulse fetch when the load completes.
        category = event.category;
        vehicleVersion = null;
        parameters.remove("version");
        adapter.setCategory(category);
        listView.smoothScrollToPosition(0);
        resetPage();
        initAnnounceIds(this::getPropulse);
    }

    /**
     * Loads the first page after a reset. It shows the full loader, takes any held boosted
     * announce out of the adapter so a new one may be fetched, then hands each emitted response to
     * updateAnnounceIds. On completion, a boosted announce that was neither found nor tracked is
     * reported as not displayed before the callback runs. On error, the callback does not run.
     */
    private void initAnnounceIds(OnRefreshListing listing) {
        setLoadingVisibility(true);
        listView.smoothScrollToPosition(0);
        if (boostVoResponse != null) {
            int position = adapter.getData().indexOf(boostVoResponse);
            // notifyItemRemoved is only called when the boosted item is still in the adapter; the
            // field is cleared either way.
            if (position != -1) {
                adapter.getData().remove(boostVoResponse);
                adapter.notifyItemRemoved(position);
            }
            boostVoResponse = null;
        }
        Timber.i("Listing Begin ");
        // The location refresh runs alongside the load, so this request uses whatever location is
        // stored at this moment.
        updateLocation();
        accountRepository.getToken(this::refreshAnnounceIdsResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(announceIdsResponse -> {
                    Timber.i("Listing Success");
                    updateAnnounceIds(announceIdsResponse);
                    if (versionSearch == null) {
                        versionSearch = announceIdsResponse.getAggs();
                    }
                }, this::onDataLoadingError, () -> {
                    if (boostVoResponse == null && !boostVoAlreadyCall) {
                        trackBoostVoNotDisplay();
                    }
                    listing.refresh();
                });
    }

    private void updateLocation() {
        // Refreshes the stored location only when permission is held. Results and errors are
        // discarded here; other code reads the location through getLocation.
        if (LocationManager.hasPermission(getActivity())) {
            locationManager
                    .updateLocation()
                    .subscribeOn(Schedulers.io())
                    .subscribe(l -> {
                    }, e -> {
                    });
        }
    }

    @Override
    public
    @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_announce_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        ButterKnife.bind(this, view);

        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // For example, with 40 items and position 36 fully visible, 4 are left. On page 1
                // with maxPage 3, page 2 is loaded; with maxPage 2 it is not, because 2 < 2 fails.
                int totalItemCount = adapter.getItemCount();
                int itemsLeft = totalItemCount - layoutManager.findLastCompletelyVisibleItemPosition();
                int nextPage = currentPage + 1;

                if (!loading && totalItemCount > 0 && itemsLeft <= GAP_RELOADING && nextPage < maxPage) {
                    // Posted so the page load and the adapter change it causes run after the
                    // current scroll callback, not inside it.
                    recyclerView.post(() -> loadPage(nextPage));
                }
            }
        };

        listView.setAdapter(adapter);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity());
        // Stored in the field so the scroll listener can read the last fully visible position.
        this.layoutManager = layoutManager;

        layoutManager.setAutoMeasureEnabled(false);

        listView.addItemDecoration(new DividerItemDecoration(
                getContext(),
                layoutManager.getOrientation()));
        listView.setLayoutManager(layoutManager);
        listView.addOnScrollListener(onScrollListener);

        setLoadingVisibility(true);

        // A recreated view whose adapter still holds data is only redrawn; the adapter observer
        // then chooses between the list and the empty view.
        if (adapter.getData().isEmpty()) {
            initAnnounceIds(this::getPropulse);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the boosted announce as handled and reports it as unavailable for the current
     * correlation id.
     */
    public void trackBoostVoNotDisplay() {
        boostVoAlreadyCall = true;
        statTracker.trackBoostVoNotAvailable(eventCorrelationIdBoostVo);
    }

    public void trackBoostVoAvailable() {
        // Reads the first hit, so boostVoResponse must be non-null with at least one hit;
        // isBoostVo only stores responses that meet this.
        boostVoAlreadyCall = true;
        statTracker.trackBoostVoDisplay(boostVoResponse, eventCorrelationIdBoostVo);
        trackingHelper.trackPageBoostVo(
                boostVoResponse.getHits().get(0).getItem().getReference(),
                boostVoResponse.getHits().get(0).getItem().getCustomerReference());
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            // Ads held by the adapter are cleared when the fragment is destroyed; the null check
            // covers a fragment destroyed before onCreate finished.
            adapter.clearAds();
        }
        super.onDestroy();
    }

    private void setLoadingVisibility(boolean visible) {
        if (visible) {
            listView.setVisibility(View.GONE);
            noResultView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // The loaded state is decided by checkAdapterIsEmpty, which picks the list or the
            // empty view from the adapter data.
            checkAdapterIsEmpty();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once after a detail screen returns. It re-sends listing tracking from the adapter
        // contents, a propulse impression or a "no propulse" event, and boosted-announce tracking
        // only while the first page is current.
        if (needTracking) {
            trackVehicleSearchSummaries(null);
            if (adapter != null) {
                Propulse propulse = adapter.getLastDisplayedPropulse();
                if (propulse != null) {
                    userActionsListener.trackPropulseImpression(propulse);
                } else {
                    userActionsListener.trackNoPropulse(vehicleResearchManager.getVehicleResearch(category));
                }
            }
            if (currentPage == 0) {
                if (boostVoResponse != null) {
                    trackBoostVoAvailable();
                } else {
                    trackBoostVoNotDisplay();
                }
            }
            needTracking = false;
        }

        if (shouldHideAlertCreation) {
            createAlertButton.setVisibility(View.GONE);
        }

        if (shouldHideSearchSave) {
            saveResearchButton.setVisibility(View.GONE);
        }

        // After a new location arrives, the distances of the items already shown are refreshed;
        // the flag is cleared immediately rather than on success.
        if (needRefresh) {
            locationManager
                    .updateLocation()
                    .subscribeOn(Schedulers.io())
                    .subscribe(location -> updateExistingAnnounces(), e -> {
                    });
            needRefresh = false;
        }

        // The order depends on the location, so the first page is reloaded. The empty action means
        // the propulse is not fetched again.
        if (needRefreshFromSort) {
            locationManager
                    .updateLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(location -> initAnnounceIds(() -> {
                    }), e -> {
                    });
            needRefreshFromSort = false;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        updateLocation();
        computeTitle();
        // Applies a version picked in the filter screen. If "version" holds A and the picked value
        // is B, B is stored, the page is reset and the list reloads. A non-null version whose
        // value is null also takes this branch, removing the key and reloading.
        if (vehicleVersion != null && (vehicleVersion.getValue() == null || !vehicleVersion.getValue().equals(parameters.get("version")))) {
            String version = vehicleVersion.getValue();
            if (version == null) {
                parameters.remove("version");
            } else {
                parameters.put("version", version);
            }
            resetPage();
            initAnnounceIds(this::getPropulse);
        }

        // Answered criteria are gathered by label only to decide button visibility and whether the
        // version filter item appears.
        Map<String, List<CriteriaAnswer>> criteriaAnswers = new HashMap<>();

        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        if (vehicleResearch != null) {
            for (Criteria criteria : vehicleResearch.getCriteriasAsList()) {
                ParcelableSet criteriaAnswerSet = vehicleResearch.getCriteriaAnswers(criteria);
                if (criteriaAnswerSet != null && criteriaAnswerSet.size() > 0) {
                    criteriaAnswers.put(criteria.getLabel(), new ArrayList(criteriaAnswerSet));
                }
            }
        }


        // The version filter is offered only when a criterion labelled "Marque" has answers.
        showVersionFilter = criteriaAnswers.get("Marque") != null;


        // Each button shows only when at least one criterion is answered and the Intent did not
        // ask to hide it.
        saveResearchButton.setVisibility(!(criteriaAnswers.isEmpty() || shouldHideSearchSave) ? View.VISIBLE : View.GONE);
        createAlertButton.setVisibility(criteriaAnswers.isEmpty() || shouldHideAlertCreation ? View.GONE : View.VISIBLE);

        displayVersionFilterItem();
    }

    @Override
    public void onDetach() {
        // Ends the bus subscription created in onCreate, so no event handler runs after
        // detachment.
        subscription.unsubscribe();
        super.onDetach();
    }

    private void onCriteriaChoosen(CriteriaChoosenEvent event) {
        // Any criteria change invalidates the version filter, so both the field and the parameter
        // are dropped before reloading from page 0.
        vehicleVersion = null;
        parameters.remove("version");
        resetPage();
        initAnnounceIds(this::getPropulse);
    }

    private void computeTitle() {
        // The title picks a plural by count. A count of 0 uses the no-results text, counts below
        // 500 are inserted as plain integers, and counts of 500 or more are formatted with French
        // digit grouping. For example, 12345 gets a space-like separator between 12 and 345.
        if (announceIdsResponse != null && getActivity() != null) {

            String titleText;
            int resultNumber = announceIdsResponse.getTotal();
            Log.i("resultNumber", "resultNumber " + resultNumber);
            if (resultNumber == 0) {
                titleText = getResources().getString(R.string.vehicle_research_no_results);
            } else if (resultNumber < 500)
                titleText = String.format(getResources().getQuantityString(R.plurals.vehicle_listing_result_actionbar, resultNumber), resultNumber);
            else {
                titleText = String.format(getResources().getQuantityString(R.plurals.vehicle_listing_result_actionbar, resultNumber),
                        NumberFormat.getNumberInstance(Locale.FRENCH).format(resultNumber));
            }

            if (mActivity != null) {
                mActivity.setTitle(titleText);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_announce_listing_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        versionFilterItem = menu.findItem(R.id.menu_announce_listing_filter);

        MenuItem locateItem = menu.findItem(R.id.menu_announce_listing_locate);
        if (locateItem != null) {
            // The locate item shows when permission is missing or no location is stored. If the
            // activity is gone, permission is treated as present.
            boolean isPermissionMissing = getActivity() != null ? !LocationManager.hasPermission(getActivity()) : false;
            boolean isLocationEmpty = TextUtils.isEmpty(locationManager.getLocation());
            locateItem.setVisible(isPermissionMissing || isLocationEmpty);
        }
        displayVersionFilterItem();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_announce_listing_filter:
                trackingHelper.trackClickAnnounceFilter();
                // The chosen version comes back through onActivityResult and is applied in the
                // next onResume.
                startActivityForResult(Intents.createAnnounceFilter(getActivity(), category, vehicleVersion), AnnounceVersionFilterActivity.FILTER_REQUEST_CODE);
                return true;
            case R.id.menu_announce_listing_locate:

                // From Android M on, the runtime-permission path is used; older versions check the
                // location settings, and that result returns through onActivityResult with
                // REQUEST_CHECK_SETTINGS.
                if (Compatibility.isCompatible(Build.VERSION_CODES.M)) {
                    onUpdateLocation();
                } else {
                    locationManager.checkAndUpdate(
                            getActivity(),
                            LocationManager.REQUEST_CHECK_SETTINGS,
                            this::onUpdateLocation,
                            () -> {
                                // rejetée
                            });
                }
                return true;

            case R.id.menu_announce_listing_sort:
                // The dialog starts from the current sort; its choice returns as a
                // SortChangedEvent on rxBus and is handled by onSortChanged.
                SortDialogFragment.create(
                        SortConfigurations.SortType.ANNOUNCE, vehicleResearchManager.getVehicleResearch(category).getSortConfiguration()
                ).show(getChildFragmentManager(), null);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    public void computeAnnounceIds(AnnounceIdsResponse announceIdsResponse) {
        // Page count is the total divided by the page size, rounded up. With a page size of 20, a
        // total of 45 gives ceil(2.25) = 3 pages, and a total of 0 gives 0.
        maxPage = Double.valueOf(Math.ceil((Double.valueOf(announceIdsResponse.getTotal()) / Double.valueOf(MAX_ITEM_PER_PAGE)))).intValue();
    }

    private void loadPage(int page) {
        // loading and currentPage are set before the request, so the scroll listener cannot start
        // the same page twice, and the request built from currentPage asks for this page.
        loading = true;
        currentPage = page;
        showLoader();
        accountRepository.getToken(this::refreshAnnounceIdsResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onDataLoadingError);
    }

    private void showLoader() {
        if (adapter == null) return;
        // Adapter footer failures are logged and swallowed, so a footer problem does not stop the
        // load.
        try {
            adapter.showLoadingFooter();
        } catch (Exception e) {
            Log.e(null, "Error", e);
        }
    }

    private void removeLoader() {
        if (adapter == null) return;

        try {
            adapter.hideLoadingFooter();
        } catch (Exception e) {
            Log.e(null, "Error", e);
        }
    }

    private void onDataLoadingError(Throwable e) {
        // Hides the full-screen loader and swaps the loading footer for an error footer. Its retry
        // reaches removeErrorFooter, which loads currentPage again.
        Timber.i("Listing Error" + e.getMessage());
        loadingView.setVisibility(View.GONE);
        removeLoader();
        try {
            adapter.showErrorFooter();
        } catch (Exception ex) {
            Log.e(null, "Error", ex);
        }
    }

    public void addCategoryIntoAnnounce(AnnounceIdsResponse announceIdsResponse) {
        // Stamps the current category on every hit synchronously, before the adapter receives
        // them.
        Observable.from(announceIdsResponse.getHits())
                .subscribe(vehicleSearchSummary -> {
                    vehicleSearchSummary.setCategory(category);
                });
    }

    private void onDataLoaded(final AnnounceIdsResponse announceIdsResponse) {
        addCategoryIntoAnnounce(announceIdsResponse);
        removeLoader();
        // Page 0 is added together with the held boosted announce, which is null when none was
        // accepted; later pages are appended at their page index.
        if (currentPage == 0) {
            adapter.addDataWithBoostVo(announceIdsResponse, 0, boostVoResponse);
        } else {
            adapter.addData(announceIdsResponse, currentPage);
        }
        trackVehicleSearchSummaries(announceIdsResponse.getHits());
        adapter.notifyDataSetChanged();
        // Cleared only after the data is added, so the scroll listener sees the new item count
        // before it can request the next page.
        loading = false;
        setLoadingVisibility(false);
    }

    /**
     * Returns the answered criteria by label, keeping the research order for the save dialog.
     * Criteria sharing a label have their answers merged. The research for the category must
     * exist.
     */
    public Map<String, List<CriteriaAnswer>> computeCriteriaAnswers() {
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

        Map<String, List<CriteriaAnswer>> criteriaAnswers = new LinkedHashMap<>();

        for (Criteria criteria : vehicleResearch.getCriteriasAsList()) {
            ParcelableSet criteriaAnswerSet = vehicleResearch.getCriteriaAnswers(criteria);
            if (criteriaAnswerSet != null && criteriaAnswerSet.size() > 0) {
                if (!criteriaAnswers.containsKey(criteria.getLabel())) {
                    criteriaAnswers.put(criteria.getLabel(), new ArrayList(criteriaAnswerSet));
                } else {
                    criteriaAnswers.get(criteria.getLabel()).addAll(criteriaAnswerSet);
                }
            }
        }
        return criteriaAnswers;
    }

    /**
     * Builds the criteria shown in the alert dialog. For criteria whose value is "new_annonce" or
     * "age", it resets their answers in the research and puts the stored answer with value "1" as
     * their entry. Other answered criteria are copied in by label. When a label is already
     * present, only the criterion's unique answer is appended.
     */
    public Map<String, List<CriteriaAnswer>> computeCriteriaAnswersForAlerts() {
        Map<String, List<CriteriaAnswer>> criteriaAnswers = new LinkedHashMap<>();

        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

        for (Criteria criteria : vehicleResearch.getCriteriasAsList()) {

            if ("new_annonce".equals(criteria.getValue()) || "age".equals(criteria.getValue())) {
                vehicleResearch.resetAnswersForCriteria(criteria);
                DatabaseCriteriaAnswerRequest databaseCriteriaAnswerRequest = new DatabaseCriteriaAnswerRequest(getActivity(), criteria);
                try {
                    // Read synchronously on the calling thread; any failure is printed and the
                    // criterion then goes through the normal copy step.
                    for (CriteriaAnswer criteriaAnswer : databaseCriteriaAnswerRequest.execute()) {
                        if ("1".equals(criteriaAnswer.getValue())) {
                            ParcelableSet<CriteriaAnswer> answers = new ParcelableHashSet<>();
                            answers.add(criteriaAnswer);
                            criteriaAnswers.put(criteria.getLabel(), new ArrayList(answers));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ParcelableSet criteriaAnswerSet = vehicleResearch.getCriteriaAnswers(criteria);

            if (criteriaAnswerSet != null && criteriaAnswerSet.size() > 0) {
                //Condition complexe pour les critères fixe
                if (!criteriaAnswers.containsKey(criteria.getLabel())) {
                    criteriaAnswers.put(criteria.getLabel(), new ArrayList(criteriaAnswerSet));
                } else {
                    CriteriaAnswer answer = vehicleResearch.getUniqueCriteriaAnswer(criteria);
                    if (answer != null) {
                        criteriaAnswers.get(criteria.getLabel()).add(answer);
                    }

                }
            }
        }
        return criteriaAnswers;
    }

    @OnClick(R.id.create_alert_button)
    public void onCreateAlert() {

        // Ignored while a page is loading. Any previous dialog is closed first, and the new one
        // only shows when at least one criterion is answered.
        if (loading) {
            return;
        }

        if (createAlertDialog != null) {
            createAlertDialog.dismiss();
            createAlertDialog = null;
        }

        Map<String, List<CriteriaAnswer>> criteriaAnswers = computeCriteriaAnswersForAlerts();
        createAlertDialog = new CreateAlertDialog(getActivity(), criteriaAnswers, trackingHelper);

        if (!criteriaAnswers.isEmpty()) {

            createAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            createAlertDialog.show();
        }

    }

    @OnClick(R.id.save_research_button)
    public void onSaveResearch() {

        // Returns only while loading; the two tracking events are sent even when there is nothing
        // to save.
        if (loading) {
            return;
        }

        Map<String, List<CriteriaAnswer>> criteriaAnswers = computeCriteriaAnswers();
        if (!criteriaAnswers.isEmpty()) {
            saveSearchDialog = new SaveSearchDialog(getActivity(), criteriaAnswers, !shouldHideAlertCreation);
            if (!criteriaAnswers.isEmpty()) {

                saveSearchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                saveSearchDialog.show();
            }
        }

        pinPointHelper.sendEvent("Enregistrer_ma_recherche");
        trackingHelper.trackClickSaveSearch();
    }


    /**
     * Builds the alert query from the request's full parameter set. "new_annonce" and "age" are
     * skipped, pairs are joined with "&", and "age=1" is always appended. For example, {a=x,
     * age=3} gives "a=x&age=1", and an empty set gives "age=1".
     */
    private String computeSearchStringParamsForAlert() {
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);
        AnnounceIdsRequest request = new AnnounceIdsRequest(getActivity(), vehicleResearch, "");
        request.setExtraParameters(parameters);
        // This local map shadows the field and holds every built parameter, research criteria
        // included, not only the extras.
        Map<String, String> parameters = request.getFinalBuildParameters();

        StringBuilder sb = new StringBuilder();

        for (Map.Entry<String, String> entry : parameters.entrySet()) {

            if (!"new_annonce".equals(entry.getKey()) && !"age".equals(entry.getKey())) {
                if (sb.length() != 0) {
                    sb.append("&");
                }
                if ("version".equals(entry.getKey())) {
                    sb.append(entry.getKey());
                    sb.append("=");
                    // The version value is decoded before encoding, so an already encoded value is
                    // not encoded twice.
                    sb.append(Uri.encode(Uri.decode(entry.getValue()), "UTF-8"));
                } else {
                    sb.append(entry.getKey());
                    sb.append("=");
                    sb.append(entry.getValue());
                }
            }

        }
        if (sb.length() != 0) {
            sb.append("&");
        }
        sb.append("age").append("=").append(1);
        return sb.toString();

    }


    /**
     * Stores the new sort, records the research in the history and resets to page 0. A distance
     * sort with no stored location first obtains one: from Android M on through the permission
     * flow, otherwise through the settings check followed by a location update. Every other case
     * reloads at once.
     */
    public void onSortChanged(SortChangedEvent event) {
        setSortConfiguration(event.sortConfiguration);
        trackingHelper.trackClickAnnounceSort(event.sortConfiguration);
        saveHistory();
        resetPage();

        if (event.sortConfiguration.getSortKey().getKey().equals("distance") && TextUtils.isEmpty(locationManager.getLocation())) {
            if (Compatibility.isCompatible(Build.VERSION_CODES.M)) {
                locationManager.checkPermissions(
                        this,
                        () -> initAnnounceIds(this::getPropulse),
                        () -> {
                        });
            } else {
                locationManager.checkAndUpdate(
                        getActivity(),
                        LocationManager.REQUEST_CHECK_SETTINGS_SORTED,
                        () -> locationManager
                                .updateLocation()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(location -> initAnnounceIds(this::getPropulse), e -> {
                                }),
                        () -> {
                            // rejetée
                        });
            }
        } else {
            initAnnounceIds(this::getPropulse);
        }
    }

    private void saveHistory() {

        // An existing history entry with the same category and JSON criteria lends its id, so save
        // overwrites it instead of adding a duplicate.
        ResearchHistory history = new ResearchHistory(category, vehicleResearchManager.getVehicleResearch(category));

        historicSearchesRepository
                .find(history.category, history.jsonCriteriaAnswers)
                .map(existingHistory -> {
                    if (existingHistory != null) {
                        history.id = existingHistory.id;
                    }

                    return history;
                })
                .flatMapCompletable(historicSearchesRepository::save)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                }, throwable -> Timber.e("Failed to save the search into the historic"));
    }

    public void updateAnnounceIds(final AnnounceIdsResponse announceIdsResponse) {
        // Boosted responses are skipped here. A regular response replaces the whole list: it sets
        // the page count and title, clears the adapter, then adds the data at currentPage, which
        // is 0 after a reset.
        if (!(announceIdsResponse instanceof BoostVoResponse)) {
            this.announceIdsResponse = announceIdsResponse;
            addCategoryIntoAnnounce(this.announceIdsResponse);
            computeAnnounceIds(announceIdsResponse);
            computeTitle();
            clearList();
            onDataLoaded(announceIdsResponse);
        }
    }

    /**
     * Boosted responses are returned as fetched. Regular hits are marked consulted: from the local
     * announce history when the user is not connected or there are no hits, otherwise by one
     * server call with the references joined by commas (A, B, C become "A,B,C"). If that call
     * fails, the response continues unmarked.
     */
    private Observable<AnnounceIdsResponse> getAnnonceResponse(String token, boolean boostVo) {
        if (boostVo) {
            return Observables.loadDataFromNetwork(toRetrieveAnnounceIdsRequest(category, token, true));
        } else {
            return Observables.loadDataFromNetwork(toRetrieveAnnounceIdsRequest(category, token, false))
                    .flatMapSingle(announceIdsResponse -> {
                        if (!accountRepository.isConnected() || announceIdsResponse.getHits().isEmpty()) {
                            VehicleSearchSummary summary;

                            for (VehicleSearchSummary aSummary : announceIdsResponse.getHits()) {
                                summary = aSummary;
                                summary.setConsulted(AnnounceHistory.exist(summary.getItem().getReference()));
                            }
                            return Single.just(announceIdsResponse);
                        } else {
                            return Observable.from(announceIdsResponse.getHits())
                                    .map(vehicleSearchSummary -> vehicleSearchSummary.getItem().getReference())
                                    .toList()
                                    .map(list -> StringUtils.strJoin(list.toArray(new String[0]), ","))
                                    .toSingle()
                                    .flatMap(refs -> consultedApiService.checkIfConsulted(token, refs))
                                    .map(ConsultedWrapper::getResult)
                                    .map(result -> {
                                        VehicleSearchSummary summary;
                                        for (VehicleSearchSummary aSummary : announceIdsResponse.getHits()) {
                                            summary = aSummary;
                                            summary.setConsulted(result.contains(summary.getItem().getReference()));
                                        }
                                        return announceIdsResponse;
                                    })
                                    .onErrorReturn(throwable -> {
                                        Timber.e(throwable, "");
                                        return announceIdsResponse;
                                    });
                        }
                    });
        }
    }

    private Observable<AnnounceIdsResponse> refreshAnnounceIdsResponse(String token) {
        if (shouldLoadBoostVo()) {
            // concat lets the boosted request finish, or fail into an empty stream, before the
            // regular request starts. A boosted response with hits is paired with the pro rating
            // for the first hit's siret; a failure there drops only the boosted part. The filter
            // stores an accepted boosted response through isBoostVo and keeps it from subscribers.
            // An empty boosted response passes through, but updateAnnounceIds ignores it.
            return Observable.concat(
                    this.getAnnonceResponse(token, true)
                            .flatMap(response -> {
                                if (!response.getHits().isEmpty()) {
                                    return Observable.zip(
                                            Observable.just(response).cast(BoostVoResponse.class),
                                            this.proRatingRepository.getProRating(response.getHits().get(0).getItem().getContacts().getSiret())
                                                    .toObservable().subscribeOn(Schedulers.io()),
                                            (boostVoResponse, proRating) -> {
                                                boostVoResponse.setProRating(proRating);
                                                return boostVoResponse;
                                            });
                                } else {
                                    return Observable.just(response);
                                }
                            }).onErrorResumeNext(e -> {
                                Timber.e(e, "Failed to load the boostVo");
                                return Observable.empty();
                            }),
                    this.getAnnonceResponse(token, false))
                    .subscribeOn(Schedulers.io())
                    .filter(response -> isBoostVo(response));
        }

        return this.getAnnonceResponse(token, false)
                .subscribeOn(Schedulers.io());
    }

    private boolean shouldLoadBoostVo() {
        // A boosted announce is only fetched when none is held, a location is stored and at least
        // one criterion is answered.
        return boostVoResponse == null
                && !locationManager.getLocation().isEmpty() && hasCriterias();
    }

    private boolean hasCriterias() {
        // Stops at the first criterion with answers; a missing research counts as having none.
        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

        if (vehicleResearch != null) {
            for (Criteria criteria : vehicleResearch.getCriteriasAsList()) {
                ParcelableSet<CriteriaAnswer> criteriaAnswerSet = vehicleResearch.getCriteriaAnswers(criteria);
                if (criteriaAnswerSet != null && criteriaAnswerSet.size() > 0) {
                    return true;
                }
            }

        }


        return false;
    }

    /**
     * Collects the answer values of brand-search criteria and asks for propulse ads only when
     * there is at least one brand and a stored location. Every path ends in either
     * setPropulseAnnounces or noPropulse on the adapter.
     */
    private void getPropulse() {

        List<String> brands = new ArrayList<>();

        for (Criteria criteria : vehicleResearchManager.getVehicleResearch(category).getCriterias()) {
            if (Criteria.ViewType.brandSearch.equals(criteria.getViewType())) {
                ParcelableSet<CriteriaAnswer> criteriaAnswerSet = vehicleResearchManager.getVehicleResearch(category).getCriteriaAnswers(criteria);
                if (criteriaAnswerSet != null && criteriaAnswerSet.size() > 0) {
                    for (CriteriaAnswer criteriaAnswer : criteriaAnswerSet) {
                        brands.add(criteriaAnswer.getValue());
                    }

                }
            }
        }
        String location = locationManager.getLocation(",");
        if (!brands.isEmpty() && !location.isEmpty()) {
            propulseRepository.getPropulse(category.getValue(), location, brands)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(adItemList -> {
                        if (!adItemList.isEmpty()) {
                            adapter.setPropulseAnnounces(adItemList);
                        } else {
                            adapter.noPropulse();
                        }
                    }, e -> {
                        adapter.noPropulse();
                        Timber.e(e, "Failed to load the propulses");
                        CrashlyticsLogger.logException(e);
                    });
        } else {
            adapter.noPropulse();
        }
    }

    /**
     * Used as a filter, so the result is inverted. An acceptable first boosted response, with a
     * hit whose item and customer reference are set, is stored and tracked as displayed, and false
     * removes it from the stream. Every other response, including a second boosted one, returns
     * true.
     */
    public boolean isBoostVo(AnnounceIdsResponse response) {
        if (response instanceof BoostVoResponse
                && this.boostVoResponse == null
                && !response.getHits().isEmpty()
                && response.getHits().get(0).getItem() != null
                && response.getHits().get(0).getItem().getCustomerReference() != null) {
            this.boostVoResponse = (BoostVoResponse) response;
            Timber.i("BoostVo id " + this.boostVoResponse.getHits().get(0).getItem().getCustomerReference());
            trackBoostVoAvailable();
            return false;
        }
        return true;
    }

    private AnnounceIdsRequest toRetrieveAnnounceIdsRequest(Category category, final String token, boolean searchBoostVo) {

        VehicleResearch vehicleResearch = vehicleResearchManager.getVehicleResearch(category);

        AnnounceIdsRequest request;

        if (searchBoostVo) {
            request = new BoostVoRequest(applicationContext, vehicleResearch, token);
        } else {
            request = new AnnounceIdsRequest(applicationContext, vehicleResearch, token);
        }
        // The version value is registered for full escaping before the parameters are merged in.
        request.addExtraParameterKeyFullEscape("version");
        request.setExtraParameters(parameters);
        String location = locationManager.getLocation(",");
        if (!StringUtil.isNullOrEmpty(location)) {
            // The client location is sent only when one is stored. The page always comes from
            // currentPage, so callers must set currentPage before building a request, as loadPage
            // and resetPage do.
            request.addExtraParameter("clientGeopoints", location);
        }

        request.addExtraParameter("page", String.valueOf(currentPage));

        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each request code is checked on its own. The picked version is applied in onResume; code
        // 2 is the code used when opening detail screens from this list.
        if (requestCode == AnnounceVersionFilterActivity.FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            vehicleVersion = data.getParcelableExtra("EXTRA_VERSION");
        }

        if (requestCode == 2) {
            needTracking = true;
        }
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS) {
            needRefresh = true;
        }
        if (requestCode == LocationManager.REQUEST_CHECK_SETTINGS_SORTED) {
            needRefreshFromSort = true;
        }
    }

    private void clearList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * The sort lives on the shared research of the current category, which must exist.
     */
    public void setSortConfiguration(SortConfiguration sortConfiguration) {
        vehicleResearchManager.getVehicleResearch(category).setSortConfiguration(sortConfiguration);
    }

    /**
     * Retry after an error footer: on the first page the propulse is fetched again, then the
     * current page is requested once more through loadPage.
     */
    @Override
    public void removeErrorFooter() {
        adapter.hideErrorFooter();
        if (currentPage == 0) {
            getPropulse();
        }
        loadPage(currentPage);
    }

    @Override
    public void showAnnounceDetails(VehicleSearchSummary vehicleSearchSummary) {
        // The item is marked consulted locally at once. Opening the detail with request code 2
        // makes its return set needTracking.
        vehicleSearchSummary.setConsulted(true);
        ArrayList<String> announceIds = new ArrayList<>();
        announceIds.add(vehicleSearchSummary.getItem().getReference());
        startActivityForResult(Intents.createAnnounceDetail(getActivity(), 0, category.getValue(), announceIds, ATInternet.From.SEARCH), 2);
    }

    @Override
    public void showProShowcase(String annonceReference) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(annonceReference)));
    }

    @Override
    public void showBoostVoAnnounce(ArrayList<String> announceIds) {
        // Only opens when a category is set, and uses request code 2 like showAnnounceDetails.
        if (this.category != null) {
            startActivityForResult(Intents.createAnnounceDetail(getActivity(), 1, category.getValue(), announceIds, ATInternet.From.SEARCH), 2);
        }
    }

    @Override
    public void showGaragescore(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    private void resetPage() {
        // Returns to the first page and empties the adapter; callers start a new load right after.
        currentPage = 0;
        clearList();
    }

    private void displayVersionFilterItem() {
        // The menu item exists only after onPrepareOptionsMenu has run, which calls this again
        // once the item is found.
        if (versionFilterItem != null) {
            versionFilterItem.setVisible(showVersionFilter);
        }
    }

}

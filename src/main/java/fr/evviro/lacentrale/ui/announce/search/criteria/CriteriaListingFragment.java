/*
 * Shows the criteria of one vehicle-search category as a list with section headers, lets the user
 * open a criterion to pick answers, and labels a search button with the live result count.
 * onCreate injects the services and builds the adapter from any restored list. onResume reloads
 * the criteria from the shared VehicleResearchManager whenever needRefresh is set, and a confirmed
 * answer sets that flag again and posts a CriteriaChoosenEvent on the bus. Each load filters the
 * criteria off the main thread and hands them to the adapter; outside an announce-listing host it
 * then asks the network for a count that becomes the button text. Reset and search both act on the
 * one VehicleResearch the manager keeps for the category.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.pinpoint.internal.core.util.StringUtil;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.Criteria;
import fr.evviro.common.core.research.VehicleResearch;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.rx.Observables;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.model.ResearchHistory;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.request.network.AggregationRequest;
import fr.evviro.lacentrale.service.request.network.AggregationResponse;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.announce.answers.CriteriaAnswersActivity;
import fr.evviro.lacentrale.ui.announce.listing.AnnounceListingActivity;
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity;
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CriteriaFooterView;
import fr.evviro.lacentrale.ui.announce.search.event.CriteriaChoosenEvent;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.core.util.Titles;

import icepick.State;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import timber.log.Timber;

/**
 * The category is a required argument. onViewCreated falls back to the host intent's
 * EXTRA_CATEGORY extra if the field is still null by then.
 */
@FragmentWithArgs
public class CriteriaListingFragment extends BaseFragment
{
    /**
     * Request code for the answers screen. onActivityResult reacts only to this code when it comes
     * with RESULT_OK.
     */
    public static final int ANSWER_REQUEST = 1;

    @Inject
    AccountRepository accountRepository;

    @Inject
    HistoricSearchesRepository historicSearchesRepository;

    @Inject
    VehicleResearchManager vehicleResearchManager;

    @Inject
    LocationManager locationManager;

    @Inject
    RxBus rxBus;

    @Inject
    PinPointHelper pinPointHelper;

    @Inject
    ATInternet atInternet;

    @Inject
    TrackingHelper trackingHelper;

    @BindView(R.id.criteria_list)
    StickyListHeadersListView listView;

    @BindView(R.id.search_button_text)
    TextView searchButtonText;

    @BindView(R.id.search_button)
    LinearLayout searchButton;

    /**
     * Bound as an optional view, so it is null when the inflated layout lacks the container. It is
     * used only in tablet mode.
     */
    @Nullable
    @BindView(R.id.reset_button_container)
    LinearLayout resetButton;

    /**
     * Both a fragment argument and saved state, so it survives recreation. Every VehicleResearch
     * lookup in this class is keyed by it.
     */
    @State
    @Arg
    Category category;

    /**
     * The last filtered list given to the adapter. Restoring it lets onCreate fill the adapter
     * before any reload runs.
     */
    @State
    ArrayList<Criteria> criterias;

    /**
     * While false and the search button is shown, only the main section's criteria pass
     * filterCriterias. The footer toggles it.
     */
    @State
    boolean displayAll = false;

    /**
     * True on first start and after an answer returns OK. onResume then calls deleteBrand, reloads
     * and sets it back to false.
     */
    @State
    boolean needRefresh = true;

    @State
    ArrayList<String> announceIds = new ArrayList<>();

    /**
     * Scroll position applied in onResume. It is not saved state, so it returns to 0 after
     * recreation.
     */
    int positionList = 0;
    private CriteriaAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Injection must come before the tracking call and the adapter creation below, because
        // both use injected services.
        LaCentraleApplication.GRAPH.inject(this);
        setHasOptionsMenu(true);
        // Track home listing page for announce search activity
        if (getActivity() instanceof AnnounceSearchActivity)
        {
            getActivity().setTitle(Titles.getCategoryTitle(this.category.getValue()));
            atInternet.trackPageHome(this.category.getType()
                                                  .getValue(), accountRepository.isConnected());
        }

        // The adapter groups rows under sticky headers taken from each criterion's section label.
        // After a restore it starts with the saved list; otherwise it gets the still-null field
        // until loadCriterias runs.
        adapter = new CriteriaAdapter(getActivity(), vehicleResearchManager, this.category);
        adapter.setHeaderFunction(criteria -> criteria.getSection()
                                                      .getLabel());
        adapter.setData(criterias);

    }

    /**
     * Load criteria from repository
     */
    private void loadCriterias()
    {
        // Reads the category's criteria, filters them on the computation scheduler, collects them
        // into one list and delivers it to onDataLoaded on the main thread, where views may be
        // touched.
        Observable.from(vehicleResearchManager.getVehicleResearch(this.category)
                                              .getCriteriasAsList())
                  .subscribeOn(Schedulers.computation())
                  .filter(criteria -> filterCriterias(criteria))
                  .toList()
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(this::onDataLoaded, error -> {});
    }

    /**
     * Predicate for loadCriterias. On an announce-listing host the search button is hidden, so
     * every criterion passes.
     */
    private boolean filterCriterias(Criteria criteria)
    {
        // Only the main section is shown until all criterias are requested
        if (isSearchButtonVisible() && !this.displayAll)
        {
            if (criteria.getSection()
                        .getLabel()
                        .equals("INFORMATIONS PRINCIPALES"))
                return true;
            else
                return false;
        }
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_listing_criteria, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        ButterKnife.bind(this, view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view1, position, id) -> onCriteriaClick(parent,
                                                                                         view1,
                                                                                         position,
                                                                                         id));

        if (this.category == null)
        {
            setCategory((Category) getActivity().getIntent()
                                                .getParcelableExtra("EXTRA_CATEGORY"));
        }

        // Only hosts that show the search button get the more-criteria footer; on an
        // AnnounceListingActivity the search button is hidden instead.
        if (isSearchButtonVisible())
        {
            final CriteriaFooterView footerView =
                    (CriteriaFooterView) getLayoutInflater(savedInstanceState).inflate(R.layout.item_view_more_criteria,
                                                                                       null,
                                                                                       false);
            // Bound with the restored flag so the footer's label matches the current filter after
            // recreation.
            footerView.bindView(this.displayAll);
            footerView.setOnClickListener(v -> onFooterClick(v));
            // Added as not selectable, so its own click listener handles taps rather than the
            // list's item-click handler.
            listView.addFooterView(footerView, null, false);
        }
        else
            searchButton.setVisibility(View.GONE);

    }

    /**
     * Runs on every resume and after a reset. In tablet mode the reset container shows only while
     * the research is not in its reset state, and the search button returns to enabled and full
     * opacity until a new count arrives.
     */
    private void checkDisplayResetButton()
    {
        if (isTabletMode())
        {
            if (resetButton != null)
            {
                resetButton.setVisibility(isResearchReset() ? View.GONE : View.VISIBLE);
                resetButton.setOnClickListener(view -> resetCriteria(null));
            }
        }

        if (searchButton != null)
        {
            searchButton.setEnabled(true);
            searchButton.setAlpha(1f);
        }
    }

    private void onFooterClick(View view)
    {
        // Flipping the flag and then reloading re-runs filterCriterias with the new value. The
        // footer label is rebound first so it matches the list that follows.
        displayAll = !displayAll;
        this.trackingHelper.trackClickMoreCriterias(this.category.getValue(), displayAll);
        ((CriteriaFooterView) view).bindView(displayAll);
        loadCriterias();
    }

    private void onCriteriaClick(AdapterView<?> parent, View view, int position, long id)
    {

        Criteria criteria = (Criteria) adapter.getItem(position);

        // Remembers the scroll position for onResume: a first visible row of 3 stores 4, while row
        // 0 stores 0.
        positionList = listView.getFirstVisiblePosition() > 0 ? listView.getFirstVisiblePosition() + 1 : 0;

        // Sends the chosen criterion and the category to the answers screen. An OK result from
        // that screen triggers a reload on the next resume.
        startActivityForResult(new Intent(getActivity(), CriteriaAnswersActivity.class).putExtra("EXTRA_CRITERIA",
                                                                                                 criteria)
                                                                                        .putExtra("EXTRA_CATEGORY",
                                                                                                  this.category),
                               ANSWER_REQUEST);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        checkDisplayResetButton();
        // Runs only after first start or a confirmed answer. It redraws the options menu so the
        // reset item is re-evaluated, calls deleteBrand on the research, and reloads the list.
        if (needRefresh)
        {
            if (this.mActivity != null)
            {
                this.mActivity.invalidateOptionsMenu();
            }
            vehicleResearchManager.getVehicleResearch(category)
                                  .deleteBrand();
            loadCriterias();
            needRefresh = false;
        }
        // On every resume this clears the sort configuration of the category's research. It then
        // redraws the rows so answers chosen on the other screen appear.
        this.vehicleResearchManager.getVehicleResearch(this.category)
                                   .setSortConfiguration(null);
        adapter.notifyDataSetChanged();
        // Posted so the selection is applied after the list has laid out the refreshed rows.
        listView.post(() -> listView.setSelection(positionList));
    }

    /**
     * Refresh research results count for search button
     */
    private void refreshSearchButton()
    {
        // A research in its reset state needs no network call; the button just shows the plain
        // research label.
        if (!this.vehicleResearchManager.getVehicleResearch(category)
                                        .isResearchReset())
        {
            // The account token is fetched first and passed to refreshAggregationCount. The
            // response is handled on the main thread, and a failure shows a no-network toast.
            accountRepository.getToken(token -> refreshAggregationCount(token))
                             .observeOn(AndroidSchedulers.mainThread())
                             .subscribe(response -> {onAggregationReceived(response);},
                                        error -> onDataLoadingError(error));
        }
        else
        {
            this.searchButtonText.setText(R.string.research);
        }
    }

    /**
     * On dataloading error
     */
    private void onDataLoadingError(Throwable error)
    {
        // The fragment may have left its activity by the time the error arrives, so the toast
        // needs a non-null activity.
        FragmentActivity activity = getActivity();
        error.printStackTrace();
        if (activity != null)
        {
            Toast.makeText(activity, R.string.error_no_network, Toast.LENGTH_SHORT)
                 .show();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_criteria_listing_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // The reset item is hidden while the research is already reset. invalidateOptionsMenu in
        // onResume makes this method run again.
        final MenuItem menuItem = menu.findItem(R.id.menu_criteria_reset);
        if (menuItem != null)
            menuItem.setVisible(isResearchReset() == false);
    }

    private boolean isResearchReset()
    {
        // Returns false when the category or its research is missing, so the reset controls stay
        // visible in that case.
        return this.category != null && vehicleResearchManager.getVehicleResearch(category) != null &&
               vehicleResearchManager.getVehicleResearch(category)
                                     .isResearchReset();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_criteria_reset:
                // Handled here, so true is returned below instead of passing the item to the
                // parent class.
                resetCriteria(item);

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void resetCriteria(MenuItem item)
    {
        // Nothing changes until the user confirms. A null item means the call came from the tablet
        // reset button rather than from the menu.
        new AlertDialog.Builder(getActivity()).setMessage("Souhaitez-vous supprimer tous vos critères de recherche ?")
                                              .setPositiveButton(R.string.yes, (dialog, which) -> {
                                                  // After the reset, the button state and the list are
                                                  // refreshed and listeners are told through the bus.
                                                  // When the call came from the menu, the menu item is
                                                  // hidden directly.
                                                  vehicleResearchManager.getVehicleResearch(category)
                                                                        .reset();
                                                  checkDisplayResetButton();
                                                  loadCriterias();
                                                  rxBus.post(new CriteriaChoosenEvent());
                                                  if (item != null)
                                                  {
                                                      item.setVisible(false);
                                                  }
                                              })
                                              .setNegativeButton(R.string.no, (dialog, which) -> {})
                                              .create()
                                              .show();
    }

    private Observable<AggregationResponse> refreshAggregationCount(String token)
    {
        // Counts the results that match the category's current research, with the token attached
        // to the request.
        VehicleResearch currentResearch = this.vehicleResearchManager.getVehicleResearch(category);

        final AggregationRequest request = new AggregationRequest(getActivity(), currentResearch, token, null);

        // The location is joined with a comma. It is added only when non-empty, so a request
        // without a location carries no geopoint parameter.
        final String location = this.locationManager.getLocation(",");
        if (!StringUtil.isNullOrEmpty(location))
        {
            request.addExtraParameter("clientGeopoints", location);
        }
        // Subscribes on the io scheduler; refreshSearchButton switches back to the main thread for
        // the result.
        return Observables.loadDataFromNetwork(request).subscribeOn(Schedulers.io());
    }

    /**
     * Shows the result count of the aggregation on the search button
     */
    private void onAggregationReceived(AggregationResponse response)
    {

        // Skipped once the fragment has left its activity, because getResources below needs one.
        if (response != null && getActivity() != null)
        {
            int total = response.getTotal();
            Timber.i("Total " + total);
            // Three cases: 0 shows the no-results text; 120 uses the result plural with the raw
            // number; 1500 uses the action-bar plural with the number formatted using French digit
            // grouping.
            String text = (total == 0 ? getResources().getString(R.string.vehicle_research_no_results) : total < 500 ?
                    String.format(getResources().getQuantityString(R.plurals.vehicle_listing_result, total), total) :
                    String.format(getResources().getQuantityString(R.plurals.vehicle_listing_result_actionbar, total),
                                  NumberFormat.getNumberInstance(Locale.FRENCH)
                                              .format(total)));
            // Zero results disable the button and dim it to 70% opacity.
            searchButton.setEnabled(total > 0);
            searchButton.setAlpha(total > 0 ? 1f : 0.7f);
            searchButtonText.setText(text);
        }
    }

    @OnClick(R.id.search_button)
    public void onSearchButton()
    {
        // The history write runs asynchronously, so the listing starts without waiting for it.
        saveHistory();
        pinPointHelper.sendEvent("Rechercher");
        onStartSearch();
    }

    private void saveHistory()
    {
        // Searches with no answers are never stored in the history.
        if (!this.vehicleResearchManager.getVehicleResearch(category)
                                        .getCriteriaAnswerMap()
                                        .isEmpty())
        {
            final ResearchHistory researchHistory =
                    new ResearchHistory(this.category, this.vehicleResearchManager.getVehicleResearch(category));

            // Looks up an entry by category and serialized answers. A match completes without
            // writing anything, so an identical search is stored only once.
            this.historicSearchesRepository.find(researchHistory.category,
                                                 researchHistory.jsonCriteriaAnswers)
                                           .flatMapCompletable(existingResearchHistory -> {
                                               if (existingResearchHistory != null)
                                                   return Completable.complete();
                                               else
                                                   return this.historicSearchesRepository.save(researchHistory);
                                           })
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe(
                                                   () -> {},
                                                   error -> Timber.e(error, "Failed to save into the historic the " +
                                                                            "search %s", researchHistory));
        }
    }

    private void onStartSearch()
    {
        final Intent intent = Intents.createAnnounceListing(getActivity(), this.category);
        startActivity(intent);
    }

    /**
     * Keeps a copy of the list for saved state and hands the list to the adapter. On hosts that
     * show the search button it also refreshes the count, so every reload updates the button.
     */
    public void onDataLoaded(List<Criteria> criterias)
    {
        this.criterias = new ArrayList<>(criterias);
        listView.smoothScrollByOffset(0);

        adapter.setData(criterias);
        if (isSearchButtonVisible())
            refreshSearchButton();
    }

    private boolean isSearchButtonVisible()
    {
        // True for every host except AnnounceListingActivity, including when getActivity returns
        // null.
        return !(getActivity() instanceof AnnounceListingActivity);
    }

    public void setCategory(Category category)
    {
        this.category = category;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a confirmed answer marks the list as stale. The reload itself happens in onResume,
        // which runs after this callback.
        if (requestCode == ANSWER_REQUEST && resultCode == Activity.RESULT_OK)
        {
            needRefresh = true; // Reload criterias
            rxBus.post(new CriteriaChoosenEvent());
        }
    }

    public boolean isTabletMode()
    {
        // Read from a boolean resource, so the value follows the device's resource configuration.
        return getResources().getBoolean(R.bool.is_tablet);
    }
}

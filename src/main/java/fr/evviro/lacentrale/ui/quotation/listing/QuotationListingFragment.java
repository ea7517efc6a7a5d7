/*
 * Shows the quotation versions handed over in the activity's intent, or later in a criteria event
 * on the bus, as a list the user can narrow with a text filter and reorder by a chosen sort key.
 * Every change of versions, filter or sort reruns refreshVersions, which filters, sorts and passes
 * the result to onDataLoaded to update the title and the adapter. Tapping a row opens the detail
 * screen. Page views are tracked when the view is created, when new criteria arrive and on return
 * from detail. Category, sort and filter are saved fields; versions is not, and is read from the
 * intent in onCreate.
 */
package fr.evviro.lacentrale.ui.quotation.listing;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import fr.evviro.lacentrale.R;
import fr.evviro.common.core.sort.SortConfiguration;
import fr.evviro.common.core.sort.SortConfigurations;
import fr.evviro.common.core.sort.SortKey;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.core.adapter.BaseAdapter;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.quotation.QuotationVersion;
import fr.evviro.lacentrale.core.research.QuotationResearch;
import fr.evviro.lacentrale.core.research.QuotationResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.ui.core.BaseFragment;
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment;
import fr.evviro.lacentrale.ui.core.sort.event.SortChangedEvent;
import fr.evviro.lacentrale.ui.core.util.Intents;
import fr.evviro.lacentrale.ui.quotation.detail.QuotationDetailActivity;
import fr.evviro.lacentrale.ui.quotation.listing.view.QuotationVersionItemView;
import fr.evviro.lacentrale.ui.quotation.search.event.QuotationCriteriaChangedEvent;

import icepick.State;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class QuotationListingFragment extends BaseFragment implements SearchView.OnQueryTextListener
{
    @BindView(R.id.quotation_list)
    ListView listView;

    @BindView(R.id.no_item_layout)
    RelativeLayout noResultView;

    @BindView(fr.evviro.common.R.id.loading)
    RelativeLayout emptyView;

    @Inject
    QuotationResearchManager quotationResearchManager;

    @Inject
    RxBus rxBus;

    @Inject
    ATInternet atInternet;

    @Inject
    TrackingHelper trackingHelper;

    /**
     * Created in onCreate, before any view exists, so onViewCreated can attach it to the list.
     */
    private BaseAdapter<QuotationVersion, QuotationVersionItemView> adapter;

    private CompositeSubscription subscription;

    /**
     * Unfiltered, unsorted source list: every refresh starts from it, so clearing the filter
     * brings back every version.
     */
    private List<QuotationVersion> versions;

    @State
    QuotationCategory category;

    /**
     * Set from the sort event and read by sortBy; it is also handed to the sort dialog as the
     * current choice.
     */
    @State
    SortConfiguration sortConfiguration;

    /**
     * A null or empty filter lets every version through.
     */
    @State
    String filter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        adapter = new BaseAdapter<>(getContext(), R.layout.item_view_quotation_version);
        // The intent extras give the initial category and version list.
        category = getActivity().getIntent().getParcelableExtra("EXTRA_CATEGORY");
        versions = getActivity().getIntent().getParcelableArrayListExtra("EXTRA_VERSIONS");
        setHasOptionsMenu(true);
        // Injection must come before the subscription below, because rxBus is an injected field
        // and is null until this call.
        LaCentraleApplication.GRAPH.inject(this);

        //noinspection unchecked
        subscription = rxBus.subscribe().observeOn(AndroidSchedulers.mainThread())
                .when(QuotationCriteriaChangedEvent.class, this::onCriteriaChoosen)
                .when(SortChangedEvent.class, this::onSortChanged)
                .get();
    }

    private void onCriteriaChoosen(QuotationCriteriaChangedEvent event)
    {
        // New criteria replace both the category and the list, while the current filter and sort
        // stay and are applied again.
        category = event.category;
        versions = event.quotationVersions;
        track();
        refreshVersions();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Ends the bus subscription made in onCreate, so events stop reaching a detached fragment.
        subscription.unsubscribe();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_quotation_listing, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        // Until the first result arrives, an empty list shows the loading view; onDataLoaded then
        // swaps in the no-result view.
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        track();
        // Refreshing once the list and adapter are bound means a recreated view is filled again
        // from versions.
        refreshVersions();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.fragment_quotation_listing_menu, menu);
        if (getActivity() != null)
        {
            SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

            SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_quotation_listing_filter));
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.menu_listing_search_hint));
            // Opening the search field is tracked. Closing it collapses the action view, and
            // returning false keeps the default close behaviour.
            searchView.setOnSearchClickListener(view -> trackingHelper.trackClickQuotationFilter());
            searchView.setOnCloseListener(() -> {
                searchView.onActionViewCollapsed();
                return false;
            });
            searchView.setIconified(true);
            // Each text change goes to onQueryTextChange, which filters again on every keystroke.
            searchView.setOnQueryTextListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        switch (item.getItemId())
        {
            case R.id.menu_quotation_listing_sort:
                // A category value of "auto" gets the auto sort keys, and any other value gets the
                // moto ones; the dialog starts from the current sortConfiguration.
                SortDialogFragment.create(category.getValue().equals("auto") ? SortConfigurations.SortType.QUOTATION_AUTO : SortConfigurations.SortType.QUOTATION_MOTO, sortConfiguration)
                        .show(getChildFragmentManager(), null);
                break;
            default:
                // Other menu items go to the superclass, and its answer becomes the return value.
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    //region REFRESH DATA

    private void refreshVersions()
    {
        // Nothing is shown until versions is set, either from the intent or from a criteria event.
        if (versions == null)
        {
            return;
        }
        // Filtering runs before sorting, so only matching versions are compared. No scheduler is
        // set, so the pipeline runs synchronously on the calling thread and onDataLoaded finishes
        // before this method returns.
        Observable
                .from(versions)
                .filter(this::filterBy)
                .toSortedList(this::sortBy)
                .subscribe(this::onDataLoaded, this::onDataLoadingError);
    }

    private void track()
    {
        // The research is looked up for the current category, so tracking after a criteria change
        // reports the new category.
        QuotationResearch research = quotationResearchManager.getQuotationResearch(category);
        atInternet.trackPageQuotationListing(research);
    }

    private void onDataLoaded(List<QuotationVersion> versions)
    {
        String title;
        // Three title cases: 0 gives the no-results text, 500 or more gives a fixed capped text,
        // and anything else fills the plural string with the count (for example, 12 versions
        // produce that plural formatted with 12).
        int size = versions.size();
        if (size == 0)
        {
            title = getResources().getString(R.string.vehicle_research_no_results);
        }
        else if (size >= 500)
        {
            title = getResources().getString(R.string.quotation_research_more_than_500_results_actionbar);
        }
        else
        {
            title = String.format(getResources().getQuantityString(R.plurals.quotation_listing_result_actionbar, size),
                    size);
        }

        // The title is skipped while no activity is held.
        if (mActivity != null)
        {
            mActivity.setTitle(title);
        }

        // The adapter receives the filtered and sorted list; versions itself is left untouched.
        adapter.setData(versions);
        adapter.notifyDataSetChanged();

        // From the first result on, an empty list shows the no-result view instead of the loading
        // view.
        listView.setEmptyView(noResultView);
    }

    @OnItemClick(R.id.quotation_list)
    protected void onVersionClick(int position)
    {
        // The position indexes the adapter's current filtered and sorted data, not versions.
        QuotationVersion quotationVersion = adapter.getItem(position);
        // The request code lets onActivityResult recognise the return from the detail screen and
        // track the page again.
        startActivityForResult(Intents.createQuotationDetail(getActivity(), quotationVersion, category), QuotationDetailActivity.DETAIL_REQUEST);
    }

    private void onDataLoadingError(Throwable error)
    {
        // Sorting failed: show the filtered versions in their original order instead.
        onDataLoaded(Observable.from(versions).filter(this::filterBy).toList().toBlocking().single());
    }

    //endregion

    //region SORT

    public void onSortChanged(SortChangedEvent event)
    {
        // The new sort is tracked, then applied to the currently filtered versions.
        sortConfiguration = event.sortConfiguration;
        trackingHelper.trackClickQuotationSort(sortConfiguration);
        refreshVersions();
    }

    /**
     * Comparator for toSortedList: it picks the field named by the sort key and swaps the operands
     * for descending order. Text fields use String.compareTo. Numeric fields subtract; for
     * example, ascending doors with 5 and 3 gives 2, so the 3-door version comes first. A null
     * text field throws during the sort, and the error handler then shows the filtered list
     * unsorted.
     */
    private Integer sortBy(QuotationVersion a, QuotationVersion b)
    {
        int result = 1;
        if (sortConfiguration != null)
        {
            int sortOrder = sortConfiguration.getSortOrder();
            SortKey sortKey = sortConfiguration.getSortKey();

            if (sortKey.getKey().equals("DETAIL_VERSION"))
            {
                String valueA = a.getDetail();
                String valueB = b.getDetail();
                // Any order other than ORDER_ASC is treated as descending.
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA.compareTo(valueB);
                }
                else
                {
                    result = valueB.compareTo(valueA);
                }
            }
            else if (sortKey.getKey().equals("ENERGY"))
            {
                String valueA = a.getEnergy();
                String valueB = b.getEnergy();
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA.compareTo(valueB);
                }
                else
                {
                    result = valueB.compareTo(valueA);
                }
            }
            else if (sortKey.getKey().equals("GEARBOX"))
            {
                String valueA = a.getGearBox();
                String valueB = b.getGearBox();
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA.compareTo(valueB);
                }
                else
                {
                    result = valueB.compareTo(valueA);
                }
            }
            else if (sortKey.getKey().equals("DOORS"))
            {
                int valueA = a.getDoors();
                int valueB = b.getDoors();
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA - valueB;
                }
                else
                {
                    result = valueB - valueA;
                }
            }
            else if (sortKey.getKey().equals("CYLINDREE"))
            {
                int valueA = a.getCylindree();
                int valueB = b.getCylindree();
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA - valueB;
                }
                else
                {
                    result = valueB - valueA;
                }
            }
            else if (sortKey.getKey().equals("POWER"))
            {
                int valueA = a.getPower();
                int valueB = b.getPower();
                if (sortOrder == SortConfiguration.ORDER_ASC)
                {
                    result = valueA - valueB;
                }
                else
                {
                    result = valueB - valueA;
                }
            }
        }
        return result;
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Submitting does nothing extra because filtering already happened as the text changed;
        // returning false leaves the SearchView's default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s)
    {
        // Before any versions exist, the text is neither stored nor applied, and false leaves the
        // event unhandled.
        if (versions == null)
        {
            return false;
        }
        this.filter = s;
        refreshVersions();
        return true;
    }

    /**
     * Case-insensitive substring match on the detail text: the filter "gti" keeps a detail "Golf
     * GTI". A null filter keeps every entry, including null ones. Otherwise an entry with a null
     * version or detail is dropped, and an empty filter keeps every entry that has a detail.
     */
    private Boolean filterBy(QuotationVersion quotationVersion)
    {
        boolean contains = false;

        if (filter == null
                || (quotationVersion != null
                && quotationVersion.getDetail() != null
                && quotationVersion.getDetail().toLowerCase().contains(filter.toLowerCase())))
        {
            contains = true;
        }

        return contains;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only returns from the detail screen are tracked again; other results are ignored.
        if (requestCode == QuotationDetailActivity.DETAIL_REQUEST)
        {
            track();
        }
    }

    //endregion
}

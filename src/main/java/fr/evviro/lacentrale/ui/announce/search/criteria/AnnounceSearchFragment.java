/*
 * Shows one tab per vehicle category type and swaps a search-criteria fragment into the
 * content_search container as tabs or sub-categories are picked. The tab adapter, built once in
 * onCreate, supplies both the tabs and the fragment for each position. Selecting a tab shows that
 * tab's fragment without a back stack entry, and posts a CategoryChoosenEvent when the registry
 * does not report the type as multi-category. Unselecting or reselecting a tab pops the whole back
 * stack. While resumed, the fragment listens on the bus for SubCategoryChoosenEvent, re-posts its
 * category as a CategoryChoosenEvent and pushes a criteria fragment onto the back stack, so Back
 * returns to the previous content.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import fr.evviro.common.core.criteria.Category;
import fr.evviro.common.core.criteria.TypeCategory;
import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.core.util.Fragments;
import fr.evviro.lacentrale.ui.announce.search.event.CategoryChoosenEvent;
import fr.evviro.lacentrale.ui.announce.search.event.SubCategoryChoosenEvent;
import fr.evviro.lacentrale.ui.core.BaseFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AnnounceSearchFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @Inject
    CategoryRegistryManager categoryRegistryManager;

    @Inject
    VehicleResearchManager vehicleResearchManager;

    @Inject
    RxBus rxBus;

    private CompositeSubscription subscription;

    private AnnounceSearchTabAdapter adapter;

    public AnnounceSearchFragment() {
        // Required empty public constructor.
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the adapter is built, because the adapter constructor reads
        // categoryRegistryManager.
        LaCentraleApplication.GRAPH.inject(this);

        adapter = new AnnounceSearchTabAdapter(getActivity(), categoryRegistryManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_announce, container, false);
        ButterKnife.bind(this, v);

        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabsFromPagerAdapter(adapter);

        if (tabLayout.getTabCount() > 0) {
          // select() fires onTabSelected, which shows the first tab's content, or onTabReselected
          // if the tab is already selected.
          tabLayout.getTabAt(0).select();
        }

        // The index comes from getPositionFromCategory, which falls back to 0 when no type
        // matches, so an unknown category opens the first tab.
        Category category = getActivity().getIntent().getParcelableExtra("EXTRA_CATEGORY");
        if (category != null) {
            int index = adapter.getPositionFromCategory(category);
            setSearchContent(index, false);
            // Selecting the tab runs onTabSelected for the same position, which replaces the
            // content again and may post a CategoryChoosenEvent.
            tabLayout.getTabAt(index).select();
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription is made on each resume and released in onPause, so sub-category events
        // are handled only while the fragment is resumed. Events are observed on the main thread
        // because the handler commits fragment transactions.
        subscription = rxBus.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .when(SubCategoryChoosenEvent.class, event -> this.onSubCategoryChoosen(event))
                .get();
    }


    @Override
    public void onPause() {
        subscription.unsubscribe();
        super.onPause();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();

        TypeCategory typeCategory = adapter.getTypeCategory(position);
        // For a type with one category, the first category of the type is broadcast, since no
        // sub-category list will be shown to pick one.
        if (!categoryRegistryManager.isMultiCategory(typeCategory)) {
            Category category = categoryRegistryManager.getCategories(typeCategory).get(0);
            rxBus.post(new CategoryChoosenEvent(category));
        }

        setSearchContent(position, false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Pops every back stack entry, so criteria fragments pushed after sub-category picks do
        // not survive a tab change.
        cleanBackStack();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        cleanBackStack();
    }

    protected void setSearchContent(int position, boolean addToBackStack) {
        Fragment fragment = adapter.getItem(position);
        // getItem returns null for an out-of-range position, and then the content is left
        // unchanged.
        if(fragment != null) {
            setFragment(fragment, addToBackStack);
        }
    }

    private void cleanBackStack() {
        while (getFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStackImmediate runs synchronously, so the entry count drops on each pass and
            // the loop ends.
            getFragmentManager().popBackStackImmediate();
        }
    }

    private void onSubCategoryChoosen(SubCategoryChoosenEvent event) {
        CategoryChoosenEvent evtCategory = new CategoryChoosenEvent(event.category);
        rxBus.post(evtCategory);

        Fragment fragment = Fragments.buildCriteriaFragment(event.category);
        // true puts this on the back stack, so Back returns to the sub-category list it replaced.
        setFragment(fragment, true);
    }

    private void setFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if(addToBackStack) {
            // The fragment's own tag names the back stack entry and is reused as the replace tag;
            // it is null until the fragment has been added.
            ft.addToBackStack(fragment.getTag());
        }

        ft.replace(R.id.content_search, fragment, fragment.getTag())
                .commit();
    }
}

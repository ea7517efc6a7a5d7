/*
 * Shows a tab strip with one tab per quotation category and swaps the matching criteria fragment
 * into the content_quotation container when a tab is selected. Injection in onCreate provides the
 * category manager that the tab adapter is built from. onCreateView then fills the tabs from that
 * adapter, picks the starting tab from the activity's intent and shows its content. Every content
 * change goes through setSearchContent, which also records a page view when the host is
 * QuotationSearchActivity.
 */
package fr.evviro.lacentrale.ui.quotation.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.quotation.QuotationCategory;
import fr.evviro.lacentrale.core.research.QuotationCategoryManager;
import fr.evviro.lacentrale.service.tracking.ATInternet;
import fr.evviro.lacentrale.ui.core.BaseFragment;

import javax.inject.Inject;

public class QuotationCategoryViewPagerFragment extends BaseFragment
    implements TabLayout.OnTabSelectedListener {

    @Inject
    QuotationCategoryManager quotationCategoryManager;

    @Inject ATInternet atInternet;

    @BindView(R.id.quotation_sliding_tabs)
    TabLayout tabLayout;

    private QuotationSearchTabAdapter adapter;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before the adapter is built, because the adapter constructor reads the
        // categories from the injected manager.
        LaCentraleApplication.GRAPH.inject(this);
        adapter = new QuotationSearchTabAdapter(getActivity(), quotationCategoryManager);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quotation_category_viewpager,
                container, false);
        ButterKnife.bind(this, view);
        // The listener is attached before the tabs exist, so any selection made while filling or
        // selecting tabs below is routed to onTabSelected.
        tabLayout.setOnTabSelectedListener(this);
        tabLayout.setTabsFromPagerAdapter(adapter);

        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabAt(0).select();
        }

        // The category is read as a Parcelable under the key "EXTRA_CATEGORY"; when it is absent,
        // the first tab's content is shown.
        QuotationCategory mInitialQuotationCategory =
            getActivity().getIntent()
                .getParcelableExtra("EXTRA_CATEGORY");

        if (mInitialQuotationCategory != null) {
            // A category with no matching tab maps to position 0 through getPositionFromCategory,
            // so the first tab is used.
            int tabPosition = adapter.getPositionFromCategory(mInitialQuotationCategory);
            tabLayout.getTabAt(tabPosition).select();
            // The initial content is not added to the back stack.
            setSearchContent(
                tabPosition,
                false
            );
        } else {
            setSearchContent(
                0,
                false
            );
        }
        return view;
    }

    protected void setSearchContent(int position, boolean addToBackStack) {
        // Tracking is skipped when the fragment sits in any other activity; the category value
        // identifies the tracked page.
        if (getActivity() instanceof QuotationSearchActivity) {
            atInternet.trackPageHomeQuotation(
                adapter.getCategory(position).getValue()
            );
        }
        setFragment(adapter.getItem(position), addToBackStack);
    }

    private void setFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (addToBackStack) {
            // The back stack entry is named after the fragment's tag, which stays null for a
            // fragment that was never added before.
            transaction.addToBackStack(fragment.getTag());
        }
        // Replace removes whatever fragment is currently in content_quotation. The commit runs
        // asynchronously and throws if it is made after the host's state has been saved.
        transaction.replace(R.id.content_quotation, fragment, fragment.getTag()).commit();
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        setSearchContent(tab.getPosition(), false);
    }

    /**
     * Unselecting a tab needs no action; the next selected tab replaces the content anyway.
     */
    @Override public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab keeps its content as it is.
     */
    @Override public void onTabReselected(TabLayout.Tab tab) {

    }
}

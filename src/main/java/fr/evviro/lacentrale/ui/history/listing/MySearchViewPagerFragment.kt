/*
 * Shows the saved and recent search lists as two tabs. The adapter supplies the tab titles and
 * caches one fragment per tab. Each time a tab is selected, the matching fragment is put into the
 * content_history container with a fragment transaction. onViewCreated fills the tab bar from the
 * adapter, registers this fragment as the tab listener and then requests the first tab. The same
 * two fragment instances are reused for every tab change.
 */
package fr.evviro.lacentrale.ui.history.listing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.google.android.material.tabs.TabLayout

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.history.listing.recent.RecentSearchesListingFragment
import fr.evviro.lacentrale.ui.history.listing.saved.SavedSearchesListingFragment

/**
 *
 * represent a my search view pager with two item
 * a savedSearches and a recent search
 *
 */
class MySearchViewPagerFragment :BaseFragment(), TabLayout.OnTabSelectedListener {

    /**
     * represent my adapter initialized by lazy method
     */
    val adapter: FragmentStatePagerAdapter by lazy {
        // Built on first access, which is in onViewCreated; activity!! throws if that access
        // happens while the fragment is not attached.
        MySearchAdapter(activity!!, childFragmentManager)
    }
    /**
     * my adapter for my view pager
     *
     * @property context my context
     * @param fragmentManager to construct my parent class
     */
    class MySearchAdapter ( val context: Context, fragmentManager: FragmentManager):
        FragmentStatePagerAdapter(fragmentManager) {
        /**
         * list of my view pager fragments.
         */
        private val fragments = listOf(
                SavedSearchesListingFragment(),
                RecentSearchesListingFragment())

        /**
         * {@inheritDoc}
         */
        override fun getItem(i: Int): Fragment {
            // Always returns the same cached instance for a position; any index other than 0 or 1
            // throws IndexOutOfBoundsException.
            return fragments[i]
        }

        /**
         * {@inheritDoc}
         */
        override fun getCount(): Int {
            // The list holds two pages, so there are two tabs.
            return fragments.size
        }

        /**
         * {@inheritDoc}
         */
        override fun getPageTitle(position: Int): CharSequence {
            // Position 0 gets the saved-search title; every other position gets the recent-search
            // title.
            return if (position == 0)
                // The adapter keeps the Context only to resolve these title strings.
                context.getString(R.string.mysearch_saved)
            else
                context.getString(R.string.mysearch_recent)
        }
    }
    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mysearch_view_pager, container, false)
    }
    /**
     * {@inheritDoc}
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates one tab per adapter page, and each tab's text comes from getPageTitle.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setTabsFromPagerAdapter(adapter)
        // Registers this fragment so tab selections reach onTabSelected.
        requireView().findViewById<TabLayout>(R.id.tab_layout).setOnTabSelectedListener(this)
        // Requests the first tab, which holds the saved searches.
        requireView().findViewById<TabLayout>(R.id.tab_layout)?.getTabAt(0)?.select()

    }
    /**
     * {@inheritDoc}
     */
    override fun onResume() {
        super.onResume()
        // The title is set again on each resume, so it is restored when the user comes back to
        // this screen.
        getActivity()?.setTitle(R.string.title_mysearch)
    }

    /**
     * {@inheritDoc}
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        // The tab index maps directly to the adapter list: tab 0 gives
        // SavedSearchesListingFragment, tab 1 gives RecentSearchesListingFragment.
        val myfragment = adapter.getItem(tab.position)
        // Passing false keeps tab switches off the back stack.
        setContent(myfragment, false)
    }

    /**
     * {@inheritDoc}
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * {@inheritDoc}
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
    /**
     * replaces the history content with the given fragment
     */
    private fun setContent(fragment: Fragment, stack: Boolean) {
        // Uses the manager that holds this fragment rather than childFragmentManager; when it is
        // null, nothing is replaced.
        fragmentManager?.beginTransaction()?.let { fragmentTransaction ->
            if (stack)
                // The back-stack entry is named after the fragment's tag, which is null before the
                // fragment has been added.
                fragmentTransaction.addToBackStack(fragment.tag)
            // Replace removes whatever fragment currently sits in content_history before adding
            // the new one.
            fragmentTransaction.replace(R.id.content_history, fragment, fragment.tag)
            // commit only schedules the transaction, so the swap happens later on the main thread.
            fragmentTransaction.commit()
        }
    }
}

/*
 * Shows the user's recent searches in a list and offers a menu action to clear them all, handing
 * the logic to a presenter that calls back into displayHistories and displayRemoveAllConfirmation.
 * Injection runs in onCreate before the lazy presenter is first touched, so the presenter is built
 * from injected fields. The bus subscription lives from onCreate to onDestroy and so outlasts any
 * recreation of the view. The list is reloaded on every onResume.
 */
package fr.evviro.lacentrale.ui.history.listing.recent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.app.AlertDialog

import com.google.gson.Gson

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseAdapter
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.ResearchHistory
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.track.PinPointHelper
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.history.listing.view.ResearchHistoryItemView

import javax.inject.Inject

class RecentSearchesListingFragment : BaseFragment(), RecentSearchesListingContract.View {

    // DEP
    @Inject lateinit var gson: Gson
    @Inject lateinit var historicSearchesRepository: HistoricSearchesRepository
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var trackingHelper: TrackingHelper
    @Inject lateinit var pinPointHelper: PinPointHelper

    /**
     * Lazy because it needs the activity; its first use is in onViewCreated, when the fragment is
     * attached.
     */
    val adapter: BaseAdapter<ResearchHistory, ResearchHistoryItemView> by lazy {
        BaseAdapter<ResearchHistory, ResearchHistoryItemView>(activity, R.layout.item_view_history_research)
    }
    /**
     * Lazy so it is built only after injection; reading a lateinit field before
     * LaCentraleApplication.GRAPH.inject would throw.
     */
    val presenter: RecentSearchesListingContract.Presenter by lazy {
        RecentSearchesListingPresenter(this, rxBus, historicSearchesRepository, trackingHelper, gson)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before presenter.register(), the first access to the lazy presenter.
        LaCentraleApplication.GRAPH.inject(this)

        setHasOptionsMenu(true)
        // Paired with unregister in onDestroy, so item clicks are handled for the fragment's whole
        // life, not just while its view exists.
        presenter.register()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mysearch_recent, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val historyList = requireView().findViewById<ListView>(R.id.history_list)!!
        historyList.adapter = adapter
        // The ListView shows this view instead of the list whenever the adapter holds no items,
        // for example after removing all searches.
        historyList.emptyView = requireView().findViewById(R.id.empty_research)
    }

    override fun onDestroy() {
        presenter.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes the list reflect searches added or deleted while the
        // screen was hidden.
        presenter.loadHistories()

        PinPointHelper.Activities.getActivity(javaClass).let {
            pinPointHelper.track(it.tag)
        }
    }

    override fun displayHistories(histories: List<ResearchHistory>) {
        // The adapter's data is replaced, then the ListView is told to redraw; without the notify
        // call the list would keep the old rows.
        adapter.setData(histories)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_recent_searches, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_clean_recent_history -> {
                // Returns true to consume the item; nothing is deleted until the user confirms in
                // the dialog.
                presenter.removeAllConfirmation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun displayRemoveAllConfirmation() {
        // When the fragment is detached, activity is null and no dialog is shown.
        activity?.let {
            val dialog = AlertDialog.Builder(it)
                .setTitle("\u00cates-vous s\u00fbr ?")
                .setMessage("Souhaitez-vous supprimer toutes vos recherches r\u00e9centes ?")
                .setPositiveButton(R.string.yes) { _, _ -> presenter.removeAllHistories() }
                .setNegativeButton(R.string.no) { _, _ -> }
                .create()

            // Yes calls removeAllHistories, which reloads the list once the deletion completes; No
            // only closes the dialog.
            dialog.show()
        }
    }
}

/*
 * Shows the last viewed announces as a small block of tappable items. Each resume loads the
 * histories, and each pause drops that load. The presenter then either switches to the empty view
 * or clears the content layout and adds one inflated HistoryView per entry. Tapping an unsold
 * entry goes back through the presenter, which calls showDetail with that single id.
 */
package fr.evviro.lacentrale.ui.history.home.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.data.DataProvider
import fr.evviro.lacentrale.model.AnnounceHistory
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.ui.history.home.view.HistoryView

import java.util.ArrayList

import javax.inject.Inject

class HistoryBlockFragment : BaseFragment(), HistoryBlockContract.View {
    @Inject
    lateinit var dataProvider: DataProvider
    /**
     * Lazy, so the presenter is created on first resume, after onCreate has injected dataProvider.
     */
    val userActionsListener: HistoryBlockContract.UserActionsListener by lazy { HistoryBlockPresenter(this, dataProvider) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_block, container, false)
    }

    override fun onResume() {
        super.onResume()
        userActionsListener.loadHistories()
    }

    override fun onPause() {
        super.onPause()
        userActionsListener.unregister()
    }

    override fun displayEmptyView() {
        // The empty view and the content layout are switched together, so only one of them is
        // visible.
        requireView().findViewById<LinearLayout>(R.id.empty_view)!!.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.content)!!.visibility = View.GONE
    }

    override fun hideEmptyView() {
        requireView().findViewById<LinearLayout>(R.id.empty_view)!!.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.content)!!.visibility = View.VISIBLE
    }

    override fun cleanHistories() {
        requireView().findViewById<LinearLayout>(R.id.content)!!.removeAllViews()
    }

    override fun addHistory(announceHistory: AnnounceHistory) {
        // Create the history item
        val view = requireActivity().layoutInflater.inflate(R.layout.include_history_block_item, requireView().findViewById<LinearLayout>(R.id.content), false) as HistoryView
        view.bindView(announceHistory)
        if (!announceHistory.sold)
            view.setOnClickListener { userActionsListener.openHistory(announceHistory) }
        else
            view.setOnClickListener { }
        // Add the view in the root layout
        requireView().findViewById<LinearLayout>(R.id.content)!!.addView(view)
    }

    override fun showDetail(category: String, announcesIds: ArrayList<String>) {
        startActivity(Intents.createAnnounceDetail(activity, 0, category, announcesIds, ATInternet.From.SEARCH))
    }
}

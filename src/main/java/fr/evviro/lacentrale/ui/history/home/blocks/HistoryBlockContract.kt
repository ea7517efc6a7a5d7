/*
 * Calls between the recent-history block and its presenter: the presenter sets the empty state and
 * the items, and the view passes on taps and opens the detail.
 */
package fr.evviro.lacentrale.ui.history.home.blocks

import fr.evviro.lacentrale.model.AnnounceHistory

import java.util.ArrayList

/**
 * Contract between view and user actions listener.
 */
interface HistoryBlockContract {
    interface View {
        fun displayEmptyView()
        fun hideEmptyView()

        fun cleanHistories()
        fun addHistory(announceHistory: AnnounceHistory)
        fun showDetail(category: String, announcesIds: ArrayList<String>)
    }

    interface UserActionsListener {
        fun loadHistories()
        fun unregister()
        fun openHistory(announceHistory: AnnounceHistory)
    }
}

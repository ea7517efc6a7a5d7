/*
 * Loads the stored announce histories and passes at most the two newest to the view. Each
 * loadHistories call opens a new subscription whose results arrive on the main thread, and
 * unregister cancels the latest one. The fragment pairs these calls in onResume and onPause.
 */
package fr.evviro.lacentrale.ui.history.home.blocks

import fr.evviro.lacentrale.core.data.DataProvider
import fr.evviro.lacentrale.model.AnnounceHistory

import java.util.ArrayList
import java.util.Collections

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

class HistoryBlockPresenter(val view: HistoryBlockContract.View, val dataProvider: DataProvider) : HistoryBlockContract.UserActionsListener {
    private var subscription: Subscription = Subscriptions.empty()

    override fun loadHistories() {
        subscription = dataProvider.loadAnnounceHistories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onHistoriesLoaded(it) }
    }

    override fun unregister() {
        subscription.unsubscribe()
    }

    private fun onHistoriesLoaded(histories: List<AnnounceHistory>?) {
        if (histories == null || histories.isEmpty()) {
            view.displayEmptyView()
            return
        }
        view.hideEmptyView()

        view.cleanHistories()
        Collections.reverse(histories) // Put most recents first
        // If A, B and C are stored, reversing gives C, B, A and only C and B are shown; one or two
        // entries are all shown.
        val sub = if (histories.size <= 2) histories.subList(0, histories.size) else histories.subList(0, 2)
        for (history in sub) {
            view.addHistory(history)
        }
    }

    override fun openHistory(announceHistory: AnnounceHistory) {
        val announceIds = ArrayList<String>()
        // The detail screen takes a list of ids; here the list holds only this entry's id as text.
        announceIds.add(announceHistory.id.toString())
        view.showDetail(announceHistory.category, announceIds)
    }
}

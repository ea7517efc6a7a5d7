/*
 * Runs the recent searches screen. It reads and deletes stored search histories through the
 * repository, pushes them to the view, and turns item clicks received on the bus into a
 * HistoryChoosenEvent. Item events are handled only between register and unregister. Every
 * successful deletion ends in loadHistories, so the view is redrawn from storage rather than
 * edited in place, and results are observed on the Android main thread, where the view may be
 * touched.
 */
package fr.evviro.lacentrale.ui.history.listing.recent

import com.google.gson.Gson

import fr.evviro.common.core.sort.SortConfiguration
import fr.evviro.common.core.sort.SortConfigurations
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchHistory
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.history.event.HistoryChoosenEvent
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryItemClick
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryItemRemoveClick

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

import timber.log.Timber

class RecentSearchesListingPresenter(private val view: RecentSearchesListingContract.View,
                                     private val rxBus: RxBus,
                                     private val historicSearchesRepository: HistoricSearchesRepository,
                                     private val trackingHelper: TrackingHelper,
                                     private val gson: Gson) : RecentSearchesListingContract.Presenter {

    /**
     * Starts empty so that unregister still has something to unsubscribe if register was never
     * called.
     */
    var subscription: Subscription = Subscriptions.empty()

    override fun register() {
        // Events are routed by class: a click opens the search, and a remove click deletes that
        // entry.
        subscription = rxBus.subscribe()
                .`when`(OnHistoryItemClick::class.java, { onHistoryItemClick(it.history) })
                .`when`(OnHistoryItemRemoveClick::class.java, { onHistoryItemRemoveClick(it.history) })
                .get()

        // The page is tracked once per register, that is once per fragment creation.
        trackingHelper.trackRecentSearchesPage()
    }

    override fun unregister() {
        subscription.unsubscribe()
    }

    /**
     * On History item remove click
     */
    private fun onHistoryItemRemoveClick(history: ResearchHistory) {
        trackingHelper.trackRecentSearchesRemoveClick()

        // On success the whole list is reloaded; on failure the error is only logged and the
        // displayed list stays as it was.
        historicSearchesRepository.delete(history)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadHistories() }, { Timber.e(it, "Failed to delete History search %s", history) })
    }

    /**
     * On History item click
     */
    private fun onHistoryItemClick(history: ResearchHistory) {
        // The criteria are stored as a JSON string and parsed back into Answers here.
        val answers: Answers = gson.fromJson(history.jsonCriteriaAnswers, Answers::class.java)
        // Declared nullable; whatever comes back is passed into the event unchanged.
        val sortConfiguration: SortConfiguration? = SortConfigurations.getSortConfiguration(
            SortConfigurations.SortType.ANNOUNCE, history.sort, history.order)
        // The second event argument is always null from this screen.
        rxBus.post(HistoryChoosenEvent(history.id, null, answers, sortConfiguration))
    }

    /**
     * Load all histories, most recent first
     */
    override fun loadHistories() {
        historicSearchesRepository.getAllOrderByDateDescending()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.displayHistories(it) }
    }

    override fun removeAllConfirmation() {
        view.displayRemoveAllConfirmation()
    }

    /**
     * Remove all histories
     */
    override fun removeAllHistories() {
        trackingHelper.trackRecentSearchesRemoveAllClick()
        // Same pattern as a single delete: reload on success, log on failure.
        historicSearchesRepository.deleteAll()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadHistories() }, { Timber.e(it, "Failed to delete search historic") })
    }
}

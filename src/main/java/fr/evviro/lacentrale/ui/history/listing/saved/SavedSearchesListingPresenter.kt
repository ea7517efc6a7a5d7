/*
 * Presents the saved-search history list and reacts to item events posted on the RxBus. register
 * starts tracking and subscribes to bus events: an item click decodes the stored JSON criteria and
 * posts a HistoryChoosenEvent, a confirmed removal deletes the entry and reloads, and a logout
 * reloads. loadFavorites first uploads saved searches when the account is connected, then reads
 * them newest first and drives the view's loading, error, listing and empty states on the main
 * thread. The last loaded count is kept so that the remove-all confirmation and its tracking can
 * use it. unregister must be called to cancel the bus and load subscriptions.
 */
package fr.evviro.lacentrale.ui.history.listing.saved

import com.google.gson.Gson

import fr.evviro.common.core.sort.SortConfigurations
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchFavorite
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.account.event.OnLogoutEvent
import fr.evviro.lacentrale.service.search.saved.SavedSearchesRepository
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.history.event.HistoryChoosenEvent
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryFavoriteItemClick
import fr.evviro.lacentrale.ui.history.listing.event.OnHistoryFavoriteItemRemoveClick

import rx.Completable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

import timber.log.Timber

class SavedSearchesListingPresenter(
        private val view: SavedSearchesListingContract.View,
        private val rxBus: RxBus,
        private val trackingHelper: TrackingHelper,
        private val savedSearchesRepository: SavedSearchesRepository,
        private val accountRepository: AccountRepository,
        private val gson: Gson
) : SavedSearchesListingContract.Presenter {

    /**
     * Bus subscription created in register and cancelled in unregister.
     */
    private var subscription: Subscription = Subscriptions.empty()

    /**
     * Size of the last list that loaded successfully; a failed load leaves the previous value in
     * place.
     */
    private var savedSearchesCount: Int = 0

    private var loadSubscription: Subscription = Subscriptions.empty()

    override fun register() {
        trackingHelper.trackSavedSearchesPage()

        subscription = rxBus.subscribe()
                .`when`(OnHistoryFavoriteItemClick::class.java) { onHistoryItemClick(it.favorite) }
                .`when`(OnHistoryFavoriteItemRemoveClick::class.java) { onHistoryItemRemoveClick(it.favorite) }
                .`when`(OnLogoutEvent::class.java) { loadFavorites() }
                .get()
    }

    override fun unregister() {
        loadSubscription.unsubscribe()
        subscription.unsubscribe()
    }

    private fun onHistoryItemRemoveClick(favorite: ResearchFavorite) {
        trackingHelper.trackRecentSavedRemoveClick()
        savedSearchesRepository.delete(favorite).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadFavorites() },{ e ->
                Timber.e(e, "Failed to delete favorite %s", favorite)
            })
    }

    private fun onHistoryItemClick(favorite: ResearchFavorite) {
        // The criteria are stored as a JSON string, so they are parsed into Answers before the
        // event carries them.
        val answers = gson.fromJson(favorite.jsonCriteriaAnswers, Answers::class.java)

        rxBus.post(
                HistoryChoosenEvent(
                        favorite.id,
                        favorite.uuid,
                        answers,
                        SortConfigurations.getSortConfiguration(SortConfigurations.SortType.ANNOUNCE, favorite.sort, favorite.order)
                )
        )
    }

    override fun loadFavorites() {
        view.displayLoading(true)
        view.displayError(false)
        view.displayListing(false)
        view.displayEmptyListing(false)

        // Cancelling the earlier load first stops its late callbacks from overwriting the view
        // state set by this newer load.
        loadSubscription.unsubscribe()
        // An upload failure is only logged and then turned into completion, so the local list
        // still loads; only a failed read shows the error state.
        loadSubscription = uploadSavedSearches()
            .doOnError { e -> Timber.e(e, "Failed to upload the SavedSearches") }
            .onErrorComplete()
            .andThen(savedSearchesRepository.getAllOrderByDateDescending())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                savedSearchesCount = it.size
                view.displayLoading(false)
                view.displayListing(true)
                // For an empty result, both the listing and the empty state are shown, and
                // displayFavorites still receives the empty list.
                if (it.isEmpty()) {
                    view.displayEmptyListing(true)
                }
                view.displayFavorites(it)
            }, { e ->
                Timber.e(e, "Failed to get the saved favorites")
                view.displayLoading(false)
                view.displayError(true)
            })
    }

    override fun removeAllConfirmation() {
        // For example, after a load that returned 0 items, no confirmation dialog is shown.
        if (savedSearchesCount != 0) {
            view.displayRemoveAllConfirmation()
        }
    }

    override fun removeAllFavorites() {
        trackingHelper.trackRecentSavedRemoveAllClick(savedSearchesCount)
        savedSearchesRepository.deleteAll()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loadFavorites() }, { e ->
                Timber.e(e, "Failed to delete all the saved searches")
                view.displayDeleteAllError()
            })
    }

    /**
     * When not connected, this completes at once, so loadFavorites goes straight to the local
     * read.
     */
    private fun uploadSavedSearches(): Completable = if (accountRepository.isConnected) {
        savedSearchesRepository.uploadSavedSearches()
    } else {
        Completable.complete()
    }
}

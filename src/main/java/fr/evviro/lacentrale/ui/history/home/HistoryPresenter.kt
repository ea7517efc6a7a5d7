/*
 * Listens on the event bus for a chosen history entry and turns it into a vehicle research before
 * asking the view to show the listing. The view's lifecycle calls register and unregister in pairs
 * to open and close the bus subscription.
 */
package fr.evviro.lacentrale.ui.history.home

import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.service.search.saved.AnswersToVehicleResearchMapper
import fr.evviro.lacentrale.ui.history.event.HistoryChoosenEvent

import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.Subscriptions

class HistoryPresenter(
        val view: HistoryContract.View,
        val rxBus: RxBus,
        val vehicleResearchManager: VehicleResearchManager) : HistoryContract.UserActionsListener {

    /**
     * Starts as an empty subscription, so unregister has something to act on even if register
     * never ran.
     */
    var subscription: Subscription = Subscriptions.empty()

    override fun register() {
        subscription = rxBus.subscribe()
                .`when`(HistoryChoosenEvent::class.java, Action1<HistoryChoosenEvent> { onHistoryChoosen(it) })
                .get()
    }

    override fun unregister() {
        subscription.unsubscribe()
    }

    private fun onHistoryChoosen(historyChoosenEvent: HistoryChoosenEvent) {
        val category = historyChoosenEvent.answers.category
        // If the manager has no research for this category, the event is dropped and nothing is
        // shown.
        vehicleResearchManager.getVehicleResearch(category)?.let {

            val research = AnswersToVehicleResearchMapper.map(it, historyChoosenEvent.answers)

            research.id = historyChoosenEvent.id
            research.uuid = historyChoosenEvent.uuid
            research.sortConfiguration = historyChoosenEvent.sortConfiguration

            view.showAnnounceListing(category)
        }
    }
}

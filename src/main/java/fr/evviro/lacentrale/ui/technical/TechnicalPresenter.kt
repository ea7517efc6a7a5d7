/*
 * Loads an announce's technical sheet through DataProvider and flattens its categories into header
 * and value rows. On the main thread it then either shows the rows and records a tracking event,
 * or shows the error. The subscription is kept so that unregister can cancel it.
 */
package fr.evviro.lacentrale.ui.technical

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.core.api.response.TechnicalCategoryResponse
import fr.evviro.lacentrale.core.data.DataProvider
import fr.evviro.lacentrale.service.tracking.TrackingHelper

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

class TechnicalPresenter(val view: TechnicalContract.View,
                         val dataProvider: DataProvider,
                         val trackingHelper: TrackingHelper)
    : TechnicalContract.UserActionsListener {

    var subscription = Subscriptions.empty()

    // Flattens each category into a header item followed by its value items
    val toTechnicalDatas : (List<TechnicalCategoryResponse>) -> List<TechnicalData> = { it ->
        it.map { element ->
            buildList {
                val label = element.label
                add(TechnicalData(label, label, type = TechnicalDataType.HEADER))
                addAll(element.items.map {
                    TechnicalData(it.id, it.label, it.value)
                })
            }
        }.reduce { acc, list -> acc.plus(list) }
    }

    override fun loadTechnicalSheet(announce: VehicleAnnounceDetail) {
        // Each call replaces the kept subscription, so unregister cancels only the latest load.
        subscription = dataProvider.findTechnicalSheet(announce.reference)
                .map(toTechnicalDatas)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.displayTechnicalDatas(it)

                    // Tracking runs only after the rows are shown, never on error.
                    with(announce) {
                        trackingHelper.trackTechnicalSheetPage(category, categoryLabel,brand,model, modelCom, energy.label, power, gearbox.label, "", version,year )
                    }
                },
                        {
                            view.displayError(it)
                        })
    }

    override fun unregister() {
        subscription.unsubscribe()
    }
}

/*
 * Pairs a screen that shows technical-sheet rows or an error with the actions that start and
 * cancel loading for an announce.
 */
package fr.evviro.lacentrale.ui.technical

import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail

interface TechnicalContract {

    interface View {

        fun displayError(it: Throwable)

        fun displayTechnicalDatas(technicalDatas: List<TechnicalData>)
    }

    interface UserActionsListener {

        fun loadTechnicalSheet(announce: VehicleAnnounceDetail)

        fun unregister()
    }
}

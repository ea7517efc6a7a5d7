package fr.evviro.lacentrale.ui.history.home

import fr.evviro.common.core.criteria.Category

/**
 * Contract between view and user actions listener.
 */
interface HistoryContract {
    interface View {
        fun showAnnounceListing(category: Category)
    }

    /**
     * The view calls register when it starts and unregister when it stops.
     */
    interface UserActionsListener {
        fun register()
        fun unregister()
    }
}

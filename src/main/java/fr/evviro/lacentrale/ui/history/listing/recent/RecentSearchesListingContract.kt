package fr.evviro.lacentrale.ui.history.listing.recent

import fr.evviro.lacentrale.model.ResearchHistory

/**
 * Contract between the recent-searches screen and its presenter. The presenter drives the view
 * only through View.
 */
interface RecentSearchesListingContract {
    /**
     * Implemented by the screen. Calls arrive on the main thread from the presenter's
     * subscriptions.
     */
    interface View {
        /**
         * Display histories
         *
         * @param histories list of histories
         */
        fun displayHistories(histories: List<ResearchHistory>)

        /**
         * Display remove all recent searches confirmation
         */
        fun displayRemoveAllConfirmation()
    }

    /**
     * Calls register() and unregister() in pairs around the screen's lifetime. Removal goes
     * through removeAllConfirmation() before removeAllHistories().
     */
    interface Presenter {
        /**
         * Register this presenter to subscribe events
         */
        fun register()

        /**
         * Unregister this presenter
         */
        fun unregister()

        /**
         * Load histories
         */
        fun loadHistories()

        /**
         * Ask for confirmation before removing all histories
         */
        fun removeAllConfirmation()

        /**
         * Remove all histories
         */
        fun removeAllHistories()
    }
}

/*
 * Contract for the saved-searches screen: the presenter takes lifecycle and user actions, and the
 * view exposes visibility toggles and result rendering.
 */
package fr.evviro.lacentrale.ui.history.listing.saved

import fr.evviro.lacentrale.model.ResearchFavorite

interface SavedSearchesListingContract {
    interface Presenter {
        fun register()
        fun unregister()
        fun loadFavorites()
        fun removeAllFavorites()
        /**
         * The fragment calls this from the menu, and calls removeAllFavorites only after the user
         * confirms in the dialog.
         */
        fun removeAllConfirmation()
    }
    interface View {
        fun displayLoading(display: Boolean)
        fun displayError(display: Boolean)
        fun displayListing(display: Boolean)
        fun displayEmptyListing(display: Boolean)
        fun displayFavorites(favorites: List<ResearchFavorite>)
        fun displayRemoveAllConfirmation()
        fun displayDeleteAllError()
    }
}

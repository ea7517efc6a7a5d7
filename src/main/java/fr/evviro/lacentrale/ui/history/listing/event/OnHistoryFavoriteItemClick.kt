package fr.evviro.lacentrale.ui.history.listing.event

import fr.evviro.lacentrale.model.ResearchFavorite

/**
 *
 * represent a click on favorite search item
 *
 */
class OnHistoryFavoriteItemClick(
    var favorite: ResearchFavorite
)

package fr.evviro.lacentrale.ui.history.listing.event

import fr.evviro.lacentrale.model.ResearchFavorite

/**
 *
 * represent a click on favorite item removing event
 *
 */
class OnHistoryFavoriteItemRemoveClick(
    var favorite: ResearchFavorite
)

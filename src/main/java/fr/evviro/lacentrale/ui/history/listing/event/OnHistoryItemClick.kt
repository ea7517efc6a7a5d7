package fr.evviro.lacentrale.ui.history.listing.event

import fr.evviro.lacentrale.model.ResearchHistory

/**
 *
 * represent a click on recent item
 *
 */
class OnHistoryItemClick(
    var history: ResearchHistory
)

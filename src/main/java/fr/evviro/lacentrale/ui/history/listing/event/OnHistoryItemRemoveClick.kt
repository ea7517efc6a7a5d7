package fr.evviro.lacentrale.ui.history.listing.event

import fr.evviro.lacentrale.model.ResearchHistory

/**
 *
 * represent a click on recent item removing event
 *
 */
class OnHistoryItemRemoveClick(
    var history: ResearchHistory
)

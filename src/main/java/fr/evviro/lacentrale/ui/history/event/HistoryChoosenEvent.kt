/*
 * Carries a chosen history entry's ids, answers and optional sort configuration.
 */
package fr.evviro.lacentrale.ui.history.event

import fr.evviro.common.core.sort.SortConfiguration
import fr.evviro.lacentrale.model.Answers

data class HistoryChoosenEvent(val id: Long?, val uuid: String?, val answers: Answers, val sortConfiguration: SortConfiguration?)

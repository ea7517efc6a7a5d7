/*
 * Defines the storage contract for saved search alerts and their per-alert counters. It also
 * covers three app-wide values: the counter total, an up-to-date flag and a menu-seen flag.
 */
package fr.evviro.lacentrale.core.alert

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.AlertCounter
import java.util.Date

interface AlertData {

    fun updateAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert?
    fun createAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert?

    fun updateAlertCounter(serverId: String?, count: Int?, seen: Boolean, date: Date)
    fun createAlertCounter(serverId: String?, count: Int?): AlertCounter
    fun setAlertCounterSeen(serverId: String?, seen: Boolean)

    /**
     * Each non-null argument narrows the lookup, and a null argument is left out of the match
     * rather than matched against null.
     */
    fun getAlert(serverId: String?, jsonCriteriaAnswers: String?, searchParameters: String?): Alert?
    fun getAlerts(): List<Alert>?

    fun getAlertsCounter(): List<AlertCounter>?
    fun getAlertCounter(serverId: String?): AlertCounter?

    fun deleteAlertCounter(serverId: String)
    fun deleteAlert(serverId: String)
    fun deleteAllAlerts()
    fun deleteAllAlertsCounters()

    /**
     * The total is a stored value kept apart from the counter records; setTotalCount and
     * resetTotalCount overwrite it, and nothing here recomputes it.
     */
    fun getAlertCounterTotal(): Int
    fun setTotalCount(count: Int)
    fun resetTotalCount()

    fun setUpToDate(upToDate: Boolean)
    fun getUpToDate(): Boolean

    fun setMenuSeen(seen: Boolean)
    fun getMenuSeen(): Boolean

}

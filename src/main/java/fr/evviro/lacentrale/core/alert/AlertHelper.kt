/*
 * Declares the alert operations layered over AlertData. These cover copying remote alerts into
 * local records, creating or updating alerts and counters by serverId, and deciding from the
 * stored total and flags whether the menu badge shows.
 */
package fr.evviro.lacentrale.core.alert

import android.content.Context
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.AlertCounter
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.service.request.response.AlertResponse

interface AlertHelper {

    fun cleanAlert(serverId: String)

    fun cleanCounters(ctx: Context?)

    fun createLocalAlertFromRemote(remoteAlert: AlertResponse, context: Context?)
    fun getAnswersFromAlert(alert: Alert): Answers?

    fun createOrUpdateAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert?
    fun createOrUpdateAlertCounter(serverId: String?, count: Int?): AlertCounter

    fun setAlertCounterSeen(serverId: String?, seen: Boolean)
    fun getAlertCounter(serverId: String?): AlertCounter?
    fun getAlert(serverId: String?, jsonCriteriaAnswers: String?, searchParameters: String?): Alert?
    fun getAlerts(): List<Alert>?

    fun getTotalCount(): Int

    fun setMenuSeen(seen: Boolean, ctx: Context?)

    fun setUpToDate(upToDate: Boolean)
    fun isUpToDate(): Boolean
    fun shouldDisplayMenuBadge(): Boolean


    fun resetTotalCount()
    /**
     * Recomputes the stored total from the counter records; getTotalCount and the badge check read
     * that total.
     */
    fun computeAndStoreTotal()
}

/*
 * Implements the alert workflow on top of AlertData: it turns remote alerts into local records,
 * creates or updates alerts and counters keyed by serverId, and works out the menu badge state.
 * Counters feed a stored total through computeAndStoreTotal. shouldDisplayMenuBadge combines that
 * total with the up-to-date and menu-seen flags. cleanCounters resets all of this at once, and
 * setMenuSeen also clears the launcher icon badge through ShortcutBadger.
 */
package fr.evviro.lacentrale.core.alert

import android.content.Context
import com.google.gson.Gson
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.lacentrale.core.research.AlertParameterUrlToVehicleResearch
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.AlertCounter
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.service.request.response.AlertResponse
import me.leolin.shortcutbadger.ShortcutBadger
import timber.log.Timber
import java.util.Date
import java.util.LinkedHashMap

class AlertHelperImpl(val alertData: AlertData, val alertParameterUrlToVehicleResearch: AlertParameterUrlToVehicleResearch, val gson: Gson) : AlertHelper {

    /**
     * AlertDataImpl also reads these names, so renaming them changes which stored preferences are
     * found.
     */
    companion object {
        const val ALERT_COUNTER_HELPER_SP = "ALERT_COUNTER_HELPER_SP"
        const val ALERT_COUNTER_TOTAL_KEY = "ALERT_COUNTER_TOTAL_KEY"
        const val ALERT_COUNTER_TOTAL_SEEN_KEY = "ALERT_COUNTER_TOTAL_SEEN_KEY"
        const val ALERT_COUNTER_UP_TO_DATE_KEY = "ALERT_COUNTER_UP_TO_DATE_KEY"
    }

    override fun getAlert(serverId: String?, jsonCriteriaAnswers: String?, searchParameters: String?): Alert? = alertData.getAlert(serverId, jsonCriteriaAnswers, searchParameters)

    override fun getAlerts(): List<Alert>? = alertData.getAlerts()

    /**
     * Removes both the alert and its counter; each delete does nothing when no record matches
     * serverId.
     */
    override fun cleanAlert(serverId: String) {
        alertData.deleteAlert(serverId)
        alertData.deleteAlertCounter(serverId)
    }

    /**
     * A failed query (null) or an empty list counts as up to date; only with at least one alert
     * does the stored flag decide.
     */
    override fun isUpToDate(): Boolean {
        val alerts = getAlerts()
        if ( alerts != null ) {
            if (alerts.isEmpty()) {
                return true
            }
            if ( alertData.getUpToDate() ) {
                return true
            }
            return false
        }
         return true
    }

    /**
     * Afterwards the badge stays hidden, because up-to-date false and total 0 each make
     * shouldDisplayMenuBadge false until the flag is set again and a total is recomputed.
     */
    override fun cleanCounters(ctx: Context?) {
        alertData.deleteAllAlertsCounters()
        setUpToDate(false)
        resetTotalCount()
        setMenuSeen(false, ctx)
    }

    override fun setUpToDate(upToDate: Boolean) = alertData.setUpToDate(upToDate)

    override fun resetTotalCount() = alertData.resetTotalCount()

    /**
     * Sums every counter's count, so counters of 3 and 4 store 7; if the counter query fails, the
     * previous total is kept.
     */
    override fun computeAndStoreTotal() {
        val alertsCounter = alertData.getAlertsCounter()
        if ( alertsCounter != null ) {
            var count: Int = 0
            alertsCounter.forEach {
                count += it.count
            }
            alertData.setTotalCount(count)
        }
    }

    override fun shouldDisplayMenuBadge(): Boolean = this.isUpToDate() && !alertData.getMenuSeen() && alertData.getAlertCounterTotal() > 0

    override fun getTotalCount(): Int = alertData.getAlertCounterTotal()

    /**
     * The launcher badge count is removed whatever seen is, and a null context or a ShortcutBadger
     * exception skips only that step.
     */
    override fun setMenuSeen(seen: Boolean, ctx: Context?) {
        alertData.setMenuSeen(seen)
        try {
            if ( ctx != null )
                ShortcutBadger.removeCount(ctx)
        } catch( e: Exception ) {
            //Nothing
        }
    }

    /**
     * Returns null when the stored JSON cannot be parsed into Answers.
     */
    override fun getAnswersFromAlert(alert: Alert): Answers? {
        try {
            return gson.fromJson(alert.jsonCriteriaAnswers, Answers::class.java)
        } catch (e: Exception) {
            //PAS DE JSON
        }
        return null
    }

    override fun getAlertCounter(serverId: String?): AlertCounter? = alertData.getAlertCounter(serverId)

    /**
     * An existing counter gets its count overwritten and is reset to unseen; the object returned
     * is the one read before that update.
     */
    override fun createOrUpdateAlertCounter(serverId: String?, count: Int?): AlertCounter {
        //Check if an alert counter exists
        val oldAlertCounter = alertData.getAlertCounter(serverId)
        if (oldAlertCounter == null) {
            Timber.d("AlertCounter : new counter => $serverId : " + count)
            return alertData.createAlertCounter(serverId, count)
        } else {
            Timber.d("AlertCounter : old counter updated => $serverId : " + oldAlertCounter.count + " => " + count)
            alertData.updateAlertCounter(serverId, count, false, Date())
            return oldAlertCounter
        }
    }

    override fun createOrUpdateAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert? {
        val oldAlert = alertData.getAlert(serverId, null, null)
        if (oldAlert == null) {
            return alertData.createAlert(category, criteriaAnswer, searchParameters, serverId)
        } else {
            alertData.updateAlert(category, criteriaAnswer, searchParameters, serverId)
            return oldAlert
        }
    }

    override fun setAlertCounterSeen(serverId: String?, seen: Boolean) = alertData.setAlertCounterSeen(serverId, seen)

    override fun createLocalAlertFromRemote(remoteAlert: AlertResponse, context: Context?) {
        // Rebuilds a vehicle research from the remote search parameters; a null result means no
        // local alert is created.
        val researchFromUrl = alertParameterUrlToVehicleResearch.execute(remoteAlert.searchParameters, context)

        if ( researchFromUrl != null ) {

            val map = LinkedHashMap<String, ArrayList<CriteriaAnswer>>()

            for( criteria in researchFromUrl.criteriasAsList) {

                val answers = researchFromUrl.getCriteriaAnswers(criteria)
                // Criteria labels can repeat: the first criterion with a label copies all of its
                // answers, and later criteria with that label add only their unique answer, when
                // there is one.
                if ( answers?.isEmpty() == false ) {
                    Timber.i("CreateLocaleAlert " + map[criteria.label])
                    if( !map.containsKey(criteria.label)) {
                        map[criteria.label] = ArrayList(answers)
                    } else  {

                        val unique = researchFromUrl.getUniqueCriteriaAnswer(criteria)
                        if ( unique != null )
                            map[criteria.label]?.add(unique)
                    }
                }
            }

            // Creates a new record with the remote id as serverId without checking for an existing
            // alert, unlike createOrUpdateAlert.
            alertData.createAlert(researchFromUrl.category, map, remoteAlert.searchParameters, remoteAlert.id)
        }
    }
}

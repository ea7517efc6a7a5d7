/*
 * Persists alerts and alert counters as ORM records queried through ollie's Select. The counter
 * total and the up-to-date and menu-seen flags live in a private SharedPreferences file named by
 * AlertHelperImpl's constants. Record methods look an entry up by serverId first, so updates and
 * deletes on an unknown serverId do nothing. Every query catches any exception and returns null,
 * which callers treat like "not found". Preference writes use apply(), so they reach disk
 * asynchronously, while later reads in the same process already see the new value.
 */
package fr.evviro.lacentrale.core.alert

import android.content.Context
import android.content.SharedPreferences
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.model.AlertCounter
import ollie.query.Select
import java.util.Date

class AlertDataImpl(val context: Context) : AlertData {

    var sharedPreferences: SharedPreferences = context.getSharedPreferences(AlertHelperImpl.ALERT_COUNTER_HELPER_SP, Context.MODE_PRIVATE)

    /**
     * With nothing stored, the total reads 0 and the menu-seen and up-to-date flags read true, so
     * a fresh install shows no menu badge.
     */
    override fun getAlertCounterTotal(): Int = sharedPreferences.getInt(AlertHelperImpl.ALERT_COUNTER_TOTAL_KEY, 0)
    override fun getMenuSeen(): Boolean = sharedPreferences.getBoolean(AlertHelperImpl.ALERT_COUNTER_TOTAL_SEEN_KEY, true)

    override fun getUpToDate(): Boolean = sharedPreferences.getBoolean(AlertHelperImpl.ALERT_COUNTER_UP_TO_DATE_KEY, true)

    override fun setUpToDate(upToDate: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(AlertHelperImpl.ALERT_COUNTER_UP_TO_DATE_KEY, upToDate)
        editor.apply()
    }

    override fun setTotalCount(count: Int) {
        val editor = sharedPreferences.edit()
        editor.putInt(AlertHelperImpl.ALERT_COUNTER_TOTAL_KEY, count)
        editor.apply()
    }

    override fun resetTotalCount() {
        val editor = sharedPreferences.edit()
        editor.putInt(AlertHelperImpl.ALERT_COUNTER_TOTAL_KEY, 0)
        editor.apply()
    }

    override fun setMenuSeen(seen: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(AlertHelperImpl.ALERT_COUNTER_TOTAL_SEEN_KEY, seen)
        editor.apply()
    }


    /**
     * Returns null and saves nothing when no alert has this serverId; otherwise the answers and
     * search parameters are replaced and the same record is saved.
     */
    override fun updateAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert? {
        val alert = getAlert(serverId, null, null)
        if (alert != null) {
            alert.setAnswers(category, criteriaAnswer)
            alert.searchParameters = searchParameters
            alert.save()
        }
        return alert
    }

    override fun createAlert(category: Category, criteriaAnswer: Map<String, List<CriteriaAnswer>>, searchParameters: String?, serverId: String?): Alert? {
        val alert = Alert.createAlert(category, criteriaAnswer, searchParameters, serverId)
        alert.save()
        return alert
    }

    /**
     * Stamps lastUpdate with the current time when the counter is saved, and does nothing when no
     * counter has this serverId.
     */
    override fun updateAlertCounter(serverId: String?, count: Int?, seen: Boolean, date: Date) {
        val alertsCounter = getAlertCounter(serverId)
        if( alertsCounter != null ) {
            alertsCounter.count = count
            alertsCounter.lastUpdate = Date()
            alertsCounter.seen = seen
            alertsCounter.save()
        }
    }

    /**
     * New counters start unseen and timestamped now; no lookup for an existing serverId happens
     * here, so callers such as createOrUpdateAlertCounter check first.
     */
    override fun createAlertCounter(serverId: String?, count: Int?): AlertCounter {
        val alertCounter = AlertCounter.createAlertCounter(Date(), false, count, serverId)
        alertCounter.save()
        return alertCounter
    }

    override fun setAlertCounterSeen(serverId: String?, seen: Boolean) {
        val alertsCounter = getAlertCounter(serverId)
        if( alertsCounter != null ) {
            alertsCounter.seen = seen
            alertsCounter.save()
        }
    }

    override fun getAlert(serverId: String?, jsonCriteriaAnswers: String?, searchParameters: String?): Alert? {
        // Only the non-null parameters take part in the where clause
        val array = arrayOf(serverId, jsonCriteriaAnswers, searchParameters)
        val names = listOf("serverId", "answers", "searchParameters")
        // For serverId "7", jsonCriteriaAnswers null and searchParameters "p", this builds
        // "serverId=? and searchParameters=?" with arguments ["7", "p"], keeping placeholders and
        // arguments in the same order.
        var where: String = names
                .filterIndexed({ index, _ -> array[index] != null })
                .joinToString(" and ", transform = { it + "=?" })

        val concat = array.filterNotNull().toTypedArray()
        return try {
            // fetchSingle yields at most one record, and any query failure becomes null.
            Select.from(Alert::class.java).where(where, *concat).fetchSingle()
        } catch( e: Exception) {
            null
        }
    }

    override fun getAlerts(): List<Alert>? {
        return try {
            Select.from(Alert::class.java).fetch()
        } catch( e: Exception) {
            null
        }
    }

    override fun getAlertsCounter(): List<AlertCounter>? {
        return try {
            Select.from(AlertCounter::class.java).fetch()
        } catch( e: Exception) {
            null
        }
    }

    override fun getAlertCounter(serverId: String?): AlertCounter? {
        return try {
            Select.from(AlertCounter::class.java).where("serverId = ?", serverId).fetchSingle()
        } catch( e: Exception) {
            null
        }
    }

    override fun deleteAlertCounter(serverId: String) {
        val alertCounter = getAlertCounter(serverId)
        alertCounter?.delete()
    }

    override fun deleteAlert(serverId: String) {
        getAlert(serverId, null, null)?.delete()
    }

    override fun deleteAllAlerts() {
        getAlerts()?.forEach { it.delete() }
    }

    /**
     * Synchronized on this instance, so two concurrent calls cannot interleave their fetch and
     * deletes; the other delete methods carry no such lock.
     */
    @Synchronized
    override fun deleteAllAlertsCounters() {
        getAlertsCounter()?.forEach {
            it.delete()
        }
    }
}

/*
 * Stores each alert's result count from a push through AlertHelper, marks the counters up to date
 * and recomputes the stored total. It then mirrors the number of alerts that have results onto the
 * launcher icon badge through ShortcutBadger. clear hands counter removal to AlertHelper.
 */
package fr.evviro.lacentrale.service.alert

import android.content.Context

import fr.evviro.lacentrale.core.alert.AlertHelper
import fr.evviro.lacentrale.model.AlertsDataPush
import fr.evviro.lacentrale.track.PinPointHelper

import me.leolin.shortcutbadger.ShortcutBadger

class AlertCounterPersisterImpl(val pinPointHelper: PinPointHelper,
                                val alertHelper: AlertHelper,
                                val context: Context) : AlertCounterPersister {

    override fun persist(alertsDataPush: AlertsDataPush) {

        alertsDataPush.alerts.forEach { alertHelper.createOrUpdateAlertCounter(it.alertId, it.resultCount) }
        alertHelper.setUpToDate(true)
        alertHelper.computeAndStoreTotal()
        // This counts alerts, not results: alerts with resultCount 3, 0 and 5 give a badge of 2.
        val count = alertsDataPush.alerts.count { it.resultCount > 0 }

        // Show the number of alerts with results as a badge on the app icon.
        if (count > 0) {
            try {
                ShortcutBadger.applyCount(context, count)
            } catch (ex: Exception) {
                // Nothing need be done here
            }

        } else {
            // With no alert holding results, the badge is removed rather than set to zero.
            try {
                ShortcutBadger.removeCount(context)
            } catch (ex: Exception) {
                // Nothing need be done here
            }
        }
    }

    override fun clear() {
        alertHelper.cleanCounters(context)
    }

}

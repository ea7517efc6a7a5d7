/*
 * Registers a broadcast receiver whose onReceive ignores the context and intent it gets.
 */
package fr.evviro.lacentrale.core.alert

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AlertGCMReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}

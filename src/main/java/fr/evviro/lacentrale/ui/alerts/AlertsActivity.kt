/*
 * Hosts the alerts screen on the activity_alerts layout through NavigationActivity and sets its
 * title to "Mes alertes".
 */
package fr.evviro.lacentrale.ui.alerts

import android.os.Bundle
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.core.NavigationActivity

class AlertsActivity : NavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Mes alertes"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_alerts
    }

    companion object {

        /**
         * Each intent extra key string is the same as its constant's name.
         */
        const val EXTRA_STARTED_FROM_PUSH = "EXTRA_STARTED_FROM_PUSH"
        const val EXTRA_ALERT_ID = "EXTRA_ALERT_ID"
    }
}

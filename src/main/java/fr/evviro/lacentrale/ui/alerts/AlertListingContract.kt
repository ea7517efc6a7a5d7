/*
 * Defines the alert list screen. The presenter receives lifecycle events (onCreate, onResume,
 * onPause), refresh and click requests, and delete requests. It answers through the view's
 * show/hide pairs for the list, error, empty state, refresh indicator and delete-all button. It
 * can also open a listing for a category with search parameters.
 */
package fr.evviro.lacentrale.ui.alerts

import android.content.Context
import fr.evviro.common.core.criteria.Category
import fr.evviro.lacentrale.model.Alert

interface AlertListingContract {

    interface Presenter {
        fun onAlertClick(alert: Alert)
        fun onCreate(startedFromPush: Boolean)
        fun onPause()
        fun onRefresh()
        fun onResume(ctx: Context)
        fun loadData()
        fun deleteAlert(alert: Alert)
        fun deleteAllAlerts()
    }

    interface View {
        fun startListingActivity(category: Category, searchParameters: String)

        fun showList(alerts: List<Alert>)

        fun hideList()

        fun showErrorMessage()

        fun hideErrorMessage()

        fun showEmptyMessage()

        fun hideEmptyMessage()

        fun hideRefresh()

        fun showRefresh()

        /**
         * Nullable, so presenter code has to cope with a view that has no context.
         */
        fun getContext(): Context?

        fun showDeleteAllAlertsButton()

        fun hideDeleteAllAlertsButton()

        fun showDeleteSuccess()

        fun showDeleteFailed()

    }
}

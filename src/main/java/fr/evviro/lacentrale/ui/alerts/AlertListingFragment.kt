/*
 * Shows the user's saved alerts in a swipe-to-refresh list and passes every user action to a
 * presenter, which calls back through the View methods to switch between the list, empty, error
 * and refreshing states. Dependencies are injected in onCreate before the lazily built presenter
 * is first used, so injection has to come before presenter.onCreate. onResume wires the scroll and
 * refresh listeners and then notifies the presenter. The delete-all menu item follows the
 * displayDeleteAllButton flag, which the show/hide methods set before invalidating the options
 * menu so that onCreateOptionsMenu reads it again.
 */
package fr.evviro.lacentrale.ui.alerts

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ListView
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseAdapter
import fr.evviro.lacentrale.core.alert.AlertHelper
import fr.evviro.lacentrale.model.Alert
import fr.evviro.lacentrale.service.request.network.AlertService
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.track.PinPointHelper
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.core.util.Intents

import javax.inject.Inject

class AlertListingFragment : BaseFragment(), AlertListingContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts false, so the delete-all item stays hidden until the presenter calls
     * showDeleteAllAlertsButton.
     */
    var displayDeleteAllButton = false
    // The layout's views, looked up in the fragment's view on each use.
    private val alerts_list: ListView get() = requireView().findViewById<ListView>(R.id.alerts_list)!!
    private val alerts_list_refresh: SwipeRefreshLayout get() = requireView().findViewById<SwipeRefreshLayout>(R.id.alerts_list_refresh)!!
    private val alerts_list_empty: View get() = requireView().findViewById<View>(R.id.alerts_list_empty)!!
    private val alerts_list_error: View get() = requireView().findViewById<View>(R.id.alerts_list_error)!!
    /**
     * Built on first access from the lateinit injected fields, so touching it before inject runs
     * in onCreate would throw UninitializedPropertyAccessException.
     */
    val presenter: AlertListingContract.Presenter by lazy {
        AlertListingPresenter(
            this,
            vehicleResearchManager,
            pinPointHelper,
            alertHelper,
            alertService,
            trackingHelper
        )
    }

    @Inject
    lateinit var alertHelper: AlertHelper

    @Inject
    lateinit var alertService: AlertService

    @Inject
    lateinit var pinPointHelper: PinPointHelper

    @Inject
    lateinit var trackingHelper: TrackingHelper

    @Inject
    lateinit var vehicleResearchManager: VehicleResearchManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_alert_listing, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the presenter line below, because that line creates the presenter from
        // these injected fields.
        LaCentraleApplication.GRAPH.inject(this)
        setHasOptionsMenu(true)
        // Passes true only when the hosting activity's intent extras hold EXTRA_STARTED_FROM_PUSH
        // set to true; a missing activity, intent, extras or key all give false.
        presenter.onCreate(activity?.intent?.extras?.getBoolean("EXTRA_STARTED_FROM_PUSH", false) == true)
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_delete_all_alerts) {
            // Deletion happens only from the positive button; the negative button just dismisses
            // the dialog.
            AlertDialog.Builder(activity)
                .setTitle(R.string.alert_delete_alerts_title)
                .setMessage(R.string.alert_delete_alerts_content)
                .setPositiveButton(R.string.item_remove) { _, _ -> presenter.deleteAllAlerts() }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
                .show()
        }
        // Returns the superclass result even when the delete-all item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_alert_listing, menu)

        // If the inflated menu has no such item, the flag is simply ignored.
        menu.findItem(R.id.menu_delete_all_alerts)?.isVisible = displayDeleteAllButton
    }

    override fun onResume() {
        super.onResume()
        alerts_list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(listView: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Pull-to-refresh is only allowed while the list is scrolled to its top
                val topRowVerticalPosition = if (listView == null || listView.childCount == 0) 0 else alerts_list.getChildAt(0).top
                // For example, a top row scrolled 20px off screen has top -20, which disables
                // refresh; an empty list counts as 0 and keeps it enabled.
                alerts_list_refresh.isEnabled = topRowVerticalPosition >= 0
            }
        })
        alerts_list_refresh.setOnRefreshListener(this)

        // Throws if the fragment is not attached to an activity at this point.
        presenter.onResume(activity!!)
    }

    override fun showEmptyMessage() {
        alerts_list_empty.visibility = View.VISIBLE
    }

    override fun hideEmptyMessage() {
        alerts_list_empty.visibility = View.GONE
    }

    override fun showErrorMessage() {
        alerts_list_error.visibility = View.VISIBLE
    }

    override fun hideErrorMessage() {
        alerts_list_error.visibility = View.GONE
    }

    override fun showDeleteAllAlertsButton() {
        displayDeleteAllButton = true
        activity?.invalidateOptionsMenu()
    }

    override fun hideDeleteAllAlertsButton() {
        displayDeleteAllButton = false
        activity?.invalidateOptionsMenu()
    }

    override fun showList(alerts: List<Alert>) {
        // Each call builds a new adapter and replaces the previous one instead of updating its
        // data.
        BaseAdapter<Alert, AlertItemView>(activity, R.layout.item_view_alert).let {
            alerts_list.adapter = it
            it.setData(alerts)
        }
        // The clicked alert is looked up by position in whichever adapter is current when the
        // click happens.
        alerts_list.setOnItemClickListener { _, _, i, _ -> presenter.onAlertClick(alerts_list.adapter.getItem(i) as Alert) }
        alerts_list.setOnItemLongClickListener { _, _, i, _ ->
            AlertDialog.Builder(activity)
                .setTitle(R.string.alert_delete_alerts_title)
                .setMessage(R.string.alert_delete_alerts_content)
                .setPositiveButton(R.string.item_remove) { _, _ -> presenter.deleteAlert(alerts_list.adapter.getItem(i) as Alert) }
                .setNegativeButton(R.string.cancel) { _, _ -> }
                .create()
                .show()
            // Returning true consumes the long press, so the normal item click does not also fire.
            true
        }
        alerts_list.visibility = View.VISIBLE
        // Stops the spinner at once, unlike hideRefresh, which posts the change.
        alerts_list_refresh.isRefreshing = false
    }

    override fun hideList() {
        alerts_list.visibility = View.GONE
    }

    override fun startListingActivity(category: Category, searchParameters: String) {
        // Opens the listing for the given category with the saved search parameters and with its
        // save-search and alert-creation options hidden.
        startActivity(
            Intents.createAnnounceListing(context, category)
                .putExtra("EXTRA_HIDE_SEARCH_SAVE", true)
                    .putExtra("EXTRA_HIDE_ALERT_CREATION", true)
                    .putExtra("EXTRA_RESEARCH_PARAM", searchParameters)
        )
    }

    override fun showRefresh() {
        // The change is posted to the view's message queue and looked up again when it runs, so
        // nothing happens if the fragment has no view at either moment.
        view?.findViewById<SwipeRefreshLayout>(R.id.alerts_list_refresh)?.post {
            view?.findViewById<SwipeRefreshLayout>(R.id.alerts_list_refresh)?.isRefreshing = true
        }
    }

    override fun hideRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.alerts_list_refresh)?.post {
            view?.findViewById<SwipeRefreshLayout>(R.id.alerts_list_refresh)?.isRefreshing = false
        }
    }

    override fun showDeleteFailed() {
        // The toast is shown only while the fragment is attached to an activity; otherwise the
        // result is dropped silently.
        activity?.let {
            Toast.makeText(it, R.string.alert_delete_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showDeleteSuccess() {
        activity?.let {
            Toast.makeText(it, R.string.alert_delete_success, Toast.LENGTH_SHORT).show()
        }
    }
}

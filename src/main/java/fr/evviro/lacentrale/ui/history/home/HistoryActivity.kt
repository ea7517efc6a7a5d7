/*
 * Hosts the history home screen and opens the announce listing for a history entry the user picks.
 * Dependencies are injected in onCreate, and the presenter listens for events between onStart and
 * onStop. When an entry is picked, the presenter calls back here and the activity opens the
 * listing for that category with saving and alert creation hidden.
 */
package fr.evviro.lacentrale.ui.history.home

import android.os.Bundle

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.ui.core.NavigationActivity
import fr.evviro.lacentrale.ui.core.util.Intents

import javax.inject.Inject

class HistoryActivity : NavigationActivity(), HistoryContract.View {
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var vehicleResearchManager: VehicleResearchManager
    /**
     * Lazy, so the presenter is built on first use in onStart, after onCreate has filled both
     * injected fields.
     */
    private val userActionsListener: HistoryContract.UserActionsListener by lazy { HistoryPresenter(this, rxBus, vehicleResearchManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun onStart() {
        super.onStart()
        userActionsListener.register()
    }

    override fun onStop() {
        userActionsListener.unregister()
        super.onStop()
    }

    override fun getLayoutId() = R.layout.activity_history_home

    override fun showAnnounceListing(category: Category) {
        val intent = Intents.createAnnounceListing(this@HistoryActivity, category)
        intent.putExtra("EXTRA_HIDE_SEARCH_SAVE", true)
        intent.putExtra("EXTRA_HIDE_ALERT_CREATION", true)
        startActivity(intent)
    }
}

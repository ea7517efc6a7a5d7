/*
 * Lets the user pick a vehicle version from a searchable list and returns the choice as the
 * activity result. On each resume it gets an account token and requests version aggregations for
 * the research of the given category. Each returned key becomes a VehicleVersion, an "indifferent"
 * entry with a null value is put first, and the list is shown. Search text filters the loaded list
 * by label, ignoring case. The request is subscribed in onResume and cancelled in onPause, so it
 * repeats each time the screen comes back.
 */
package fr.evviro.lacentrale.ui.announce.filter

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import android.widget.RelativeLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnItemClick

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseAdapter
import fr.evviro.lacentrale.core.criteria.VehicleVersion
import fr.evviro.lacentrale.core.rx.Observables
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.request.network.AggregationRequest
import fr.evviro.lacentrale.ui.announce.filter.view.VehicleVersionItemView
import fr.evviro.lacentrale.ui.core.BaseActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import timber.log.Timber

class AnnounceVersionFilterActivity : BaseActivity(), SearchView.OnQueryTextListener {

    lateinit private var category: Category
    /**
     * Version passed in by the caller; only its value is used, to prefill the search query.
     */
    private var vehicleVersion: VehicleVersion? = null

    private lateinit var adapter: BaseAdapter<VehicleVersion, VehicleVersionItemView>
    private lateinit var searchView: SearchView
    /**
     * Full loaded list including allVersions; it stays null until the first load completes, and
     * filterVersion does nothing until then.
     */
    private var vehicleVersions: List<VehicleVersion>? = null
    private var subscription: Subscription? = null
    /**
     * Entry labelled with R.string.indifferent and with a null value, meaning no version
     * restriction; it is always first in the loaded list.
     */
    lateinit private var allVersions: VehicleVersion

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.version_list) lateinit var versionList: ListView
    @BindView(fr.evviro.common.R.id.loading) lateinit var emptyView: RelativeLayout
    @BindView(R.id.empty) lateinit var noResultView: RelativeLayout

    @Inject lateinit var vehicleResearchManager: VehicleResearchManager
    @Inject lateinit var accountRepository: AccountRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_announce_version_filter)

        ButterKnife.bind(this)
        // Injection fills vehicleResearchManager and accountRepository, which onResume needs.
        LaCentraleApplication.GRAPH.inject(this)

        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        allVersions = VehicleVersion(getString(R.string.indifferent), null)

        vehicleVersion = intent.getParcelableExtra(EXTRA_VEHICLE_VERSION)
        // Category that selects which vehicle research onResume queries.
        category = intent.getParcelableExtra(EXTRA_VEHICLE_CATEGORY)
        adapter = BaseAdapter(this, R.layout.item_view_vehicle_version)
        versionList.setAdapter(adapter)
        // The loading view is the empty view until filterVersion swaps in noResultView.
        versionList.setEmptyView(emptyView)
        setTitle(R.string.announce_version)
    }

    override fun setOrientation() {
        // Only phones apply the base orientation handling; tablets skip it.
        if (!resources.getBoolean(R.bool.is_tablet)) {
            super.setOrientation()
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding the menu reruns onCreateOptionsMenu, which re-expands and refocuses the
        // search view.
        invalidateOptionsMenu()
        val vehicleResearch = vehicleResearchManager.getVehicleResearch(category)

        // Keys "A" and "B" in the "vehicle.version.raw" buckets give [indifferent(null), A(A),
        // B(B)], with each key used as both label and value. A missing bucket gives only the
        // indifferent entry. Errors are only logged, so the loading view stays visible.
        subscription = accountRepository.getToken { token ->
            Observables.loadDataFromNetwork(
                    AggregationRequest(this, vehicleResearch!!, token, "VERSION_RAW"))
        }.map{componentKeyJsonResponse ->

            componentKeyJsonResponse.aggs?.get("vehicle.version.raw") ?: emptyList()

        }.flatMapIterable { componentKeyJsonList ->
            componentKeyJsonList
        }.map { componentKeyJson ->
            VehicleVersion( componentKeyJson.key, componentKeyJson.key )
        }.startWith(allVersions)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data -> onDataLoaded(data) }, { error -> Timber.e(error, "Failed to load the version raw ") })
    }

    override fun onPause() {
        // Cancelling stops a late response from updating the list while paused.
        subscription?.unsubscribe()
        subscription = null
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        // Retrieve the SearchView and plug it into SearchManager
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchItem = menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        val searchableInfo = searchManager.getSearchableInfo(componentName)
        searchView.setSearchableInfo(searchableInfo)
        searchView.queryHint = searchView.resources.getString(R.string.menu_listing_search_hint)
        // Restores the title and collapses the view; returning false keeps SearchView's own close
        // handling.
        searchView.setOnCloseListener(SearchView.OnCloseListener {
            supportActionBar?.setTitle(R.string.announce_version)
            searchView.onActionViewCollapsed()
            return@OnCloseListener false
        })
        searchView.setOnSearchClickListener {
            supportActionBar?.setTitle(null)
        }
        searchView.setIconified(false)
        searchView.setOnQueryTextListener(this)
        // Setting the query fires onQueryTextChange, which filters only if the data has already
        // loaded. The indifferent entry has a null value, so it never prefills.
        vehicleVersion?.let {
            it.value?.let {
                searchView.setQuery(it, false)
            }
        }
        searchView.requestFocus()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        return filterVersion(query)
    }

    /**
     * Both callbacks return false while no data is loaded.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        return filterVersion(newText)
    }

    @SuppressWarnings("unused")
    @OnItemClick(R.id.version_list)
    fun onVersionClick(position: Int) {
        // Position indexes the adapter's current, possibly filtered, data.
        setVersionResult(adapter.getItem(position))
        finish()
    }

    private fun onDataLoaded(vehicleVersions: List<VehicleVersion>) {
        this.vehicleVersions = vehicleVersions
        adapter.setData(vehicleVersions)
        adapter.notifyDataSetChanged()
        // The menu may not be created yet when data arrives, so searchView may be uninitialised.
        // Reapplying the current query filters fresh data by prefilled or typed text.
        val query = if (::searchView.isInitialized) searchView.query.toString() else ""
        if (query.isNotEmpty()) {
            filterVersion(query)
        }
    }

    private fun setVersionResult(model: VehicleVersion?) {
        val result = Intent()
        result.putExtra(EXTRA_VERSION, model)
        setResult(Activity.RESULT_OK, result)
    }

    private fun filterVersion(newText: String): Boolean {
        // With no loaded list this is a no-op that returns false.
        this.vehicleVersions?.let { vehicleVersions ->
            versionList.setEmptyView(noResultView)
            emptyView.setVisibility(View.GONE)
            if (newText.isEmpty()) {
                // An empty query makes "indifferent" the result without finishing, so leaving with
                // back returns it.
                setVersionResult(allVersions)
            }
            val filteredList = ArrayList<VehicleVersion>()
            vehicleVersions.forEach { vehicleVersion ->
                val contains: Boolean
                if (newText.isEmpty()) {
                    contains = true
                } else if (vehicleVersion.label.length > 0) {
                    // A substring match, so the query "cli" keeps "Clio". The indifferent entry is
                    // filtered by its label like any other entry.
                    contains = vehicleVersion.label!!.toLowerCase().contains(newText.toLowerCase())
                } else {
                    contains = false
                }
                if (contains) {
                    filteredList.add(vehicleVersion)
                }
            }
            adapter.setData(filteredList)
            adapter.notifyDataSetChanged()
        } ?: let {
            return false
        }
        return true
    }

    companion object {

        /**
         * Result extra holding the chosen VehicleVersion.
         */
        const val EXTRA_VERSION = "EXTRA_VERSION"
        const val EXTRA_VEHICLE_CATEGORY = "EXTRA_VEHICLE_CATEGORY"
        const val EXTRA_VEHICLE_VERSION = "EXTRA_VEHICLE_VERSION"

        const val FILTER_REQUEST_CODE = 1
    }
}

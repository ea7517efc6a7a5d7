/*
 * Shows the technical sheet of a vehicle announce passed in the intent. onCreate hands the
 * announce to the presenter. The presenter then reports back through displayTechnicalDatas or
 * displayError. The list is a grid with one column on phones and two on tablets, chosen from the
 * is_tablet resource. Header items span the full row. onDestroy unregisters the presenter.
 */
package fr.evviro.lacentrale.ui.technical

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.core.data.DataProvider
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.BaseActivity
import javax.inject.Inject

class TechnicalActivity : BaseActivity(), TechnicalContract.View {

    companion object {
        const val NB_COLUMN_SMARTPHONE = 1
        const val NB_COLUMN_TABLET = 2
    }

    @Inject
    lateinit var dataProvider: DataProvider

    @Inject
    lateinit var trackingHelper: TrackingHelper

    /**
     * Built lazily because dataProvider and trackingHelper only exist after the inject call in
     * onCreate, and the first access comes after that call.
     */
    val userActionsListener: TechnicalContract.UserActionsListener by lazy {
        TechnicalPresenter(
            this,
            dataProvider,
            trackingHelper
        )
    }

    val adapter: TechnicalAdapter by lazy {
        TechnicalAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LaCentraleApplication.GRAPH.inject(this)
        setContentView(R.layout.activity_technical_sheet)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.technical_sheet)

        // The non-null cast throws if the extra is missing or has another type.
        val announce = intent.getParcelableExtra<Parcelable>("EXTRA_ANNOUNCE") as VehicleAnnounceDetail
        userActionsListener.loadTechnicalSheet(announce)

        val nbColumn = if (resources.getBoolean(R.bool.is_tablet)) NB_COLUMN_TABLET else NB_COLUMN_SMARTPHONE
        val layoutManager = GridLayoutManager(this, nbColumn)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A header spans every column, so it fills its own row. For example, on a tablet (2
            // columns) a header takes span 2 and each other item takes 1, so ordinary items sit
            // two per row.
            override fun getSpanSize(position: Int): Int = if (adapter.isHeaderItem(position)) nbColumn else 1
        }
        val recyclerView = findViewById<RecyclerView>(R.id.technical_list)
        recyclerView.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.technical_list).addItemDecoration(GridItemDecoration(nbColumn))
        recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        userActionsListener.unregister()
    }

    override fun displayTechnicalDatas(technicalDatas: List<TechnicalData>) {
        // Replaces the whole list and redraws every item.
        adapter.datas = technicalDatas
        adapter.notifyDataSetChanged()
    }

    /**
     * The throwable is not shown; the user only gets a generic toast.
     */
    override fun displayError(it: Throwable) {
        Toast.makeText(this, "Erreur de récupération de la fiche technique", Toast.LENGTH_SHORT).show()
    }

    inner class GridItemDecoration(val nbColumn: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Offsets are in pixels. Every item gets a 3 px gap below it, and gets a right gap
            // only when the grid has more than one column.
            outRect.bottom = 3
            if (nbColumn > 1) outRect.right = 3
        }
    }

    /**
     * Handles the up arrow as back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

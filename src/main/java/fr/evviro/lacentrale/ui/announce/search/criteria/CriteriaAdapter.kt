/*
 * Feeds the criteria rows of one category to a sticky-header list and groups them under section
 * titles. setData stores the rows, then runs headerFunction over each row to build a list of
 * titles indexed like the rows. getHeaderId and getHeaderView read that list, so adjacent rows
 * with equal titles share one sticky header. isEnabled blocks the generation row until the vehicle
 * research holds a brand answer.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria

import android.content.Context
import android.view.View
import android.view.ViewGroup
import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.adapter.BaseAdapter
import fr.evviro.lacentrale.ui.announce.search.criteria.view.CriteriaItemView
import fr.evviro.lacentrale.ui.announce.search.criteria.view.StringHeaderViewItem
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter

class CriteriaAdapter(
        context: Context,
        private val vehicleResearchManager: VehicleResearchManager,
        private val category: Category
) : BaseAdapter<Criteria, CriteriaItemView>(context, R.layout.item_view_criteria), StickyListHeadersAdapter {

    /**
     * Titles indexed like the rows. The list is rebuilt on every setData and stays empty when
     * headerFunction is null.
     */
    private val headers = ArrayList<String>()

    /**
     * Must be set before setData, because titles are computed only there. Setting it later has no
     * effect until the next setData.
     */
    var headerFunction: ((Criteria) -> String)? = null

    override fun getHeaderView(position: Int, convertView: View?, parent: ViewGroup): View {
        var returnedView = convertView
        var headerViewHolder : StringHeaderViewItem
        // A recycled view is reused as it is. Either way, the cast requires the root of
        // header_view_string to be a StringHeaderViewItem.
        if (returnedView == null) {
            returnedView = newHeaderView(parent)
            headerViewHolder = returnedView as StringHeaderViewItem
        } else {
            headerViewHolder = returnedView as StringHeaderViewItem
        }
        bindHeaderView(getHeaderItem(position), headerViewHolder)
        return returnedView
    }

    private fun newHeaderView(parent: ViewGroup): View {
        return layoutInflater.inflate(R.layout.header_view_string, parent, false)
    }

    private fun bindHeaderView(headerItem: String, view: StringHeaderViewItem) {
        view.bindView(headerItem)
    }

    private fun getHeaderItem(position: Int): String {
        // Positions past the title list, as when headerFunction is null, get an empty title
        // instead of an exception.
        return if (position < headers.size) headers.get(position) else ""
    }

    private fun setHeaders(headers: List<String>) {
        this.headers.clear()
        this.headers.addAll(headers)
    }

    override fun getHeaderId(position: Int): Long {
        // The id is the title's hash, so rows titled "A", "A", "B" give ids h(A), h(A), h(B) and
        // the first two share one header. Out-of-range positions get -1.
        return if (position >= 0 && position < headers.size) getHeaderItem(position).hashCode().toLong() else -1
    }

    override fun setData(data: MutableList<Criteria>?) {
        super.setData(data)

        val headers = ArrayList<String>()

        headerFunction?.let { requiredHeaderFunction ->
            getData().mapTo(headers) {
                criteria -> requiredHeaderFunction(criteria)
            }
        }

        setHeaders(headers)

        // Notified only once the titles match the new rows.
        notifyDataSetChanged()
    }

    override fun isEnabled(position: Int): Boolean {
        val criteria = getItem(position)
        if (criteria != null && criteria.viewType == Criteria.ViewType.generationSearch) {
            // A generation can only be picked once a brand has been chosen
            val vehicleResearch = vehicleResearchManager.getVehicleResearch(criteria.category)!!
            val brandCriteria = vehicleResearch.criterias.find {
                it.viewType == Criteria.ViewType.brandSearch
            }
            // The row is enabled only when a brandSearch criterion exists and has a single answer.
            // CriteriaItemView greys the same row by this same test.
            return brandCriteria != null && vehicleResearch.getUniqueCriteriaAnswer(brandCriteria) != null
        }
        return super.isEnabled(position)
    }
}

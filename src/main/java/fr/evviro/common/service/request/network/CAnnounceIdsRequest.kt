/*
 * Builds the query of a search request from a VehicleResearch: buildUrl empties the UrlBuilder,
 * adds the criteria parameters made by VehicleResearchToParams, then the sort and order, and ends
 * by letting the subclass add its own parameters. Each build starts from an empty parameter map,
 * so repeated builds never carry over earlier values.
 */
package fr.evviro.common.service.request.network

import android.content.Context
import fr.evviro.common.base.BaseApplication
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.common.core.sort.SortConfiguration
import fr.evviro.common.service.request.UrlBuilder

abstract class CAnnounceIdsRequest<T>(context: Context, resourceUrl: String, vehicleResearch: VehicleResearch) :
    NetworkGetRequest<T>(context, BaseApplication.SEARCH_URL, resourceUrl) {
    protected var vehicleResearch: VehicleResearch = vehicleResearch
    var currentCriteria: Criteria? = null

    override fun buildUrl(urlBuilder: UrlBuilder) {
        urlBuilder.clearParameters()
        val criteriasMap = VehicleResearchToParams.buildParams(vehicleResearch, currentCriteria)
        urlBuilder.addParameters(criteriasMap)

        // A proximity sort is sent only when the sort configuration carries a non-empty
        // clientGeopoints extra; any other sort key is always sent.
        vehicleResearch.sortConfiguration?.apply {
            var buildSortQuery = true
            if ("proximity" == sortKey.key) {
                val clientGeopoints = extraParameters["clientGeopoints"]
                buildSortQuery = (clientGeopoints != null) && (clientGeopoints.isNotEmpty())
            }
            if (buildSortQuery) {
                urlBuilder.addParameter("sort", sortKey.key)
                urlBuilder.addParameter("order", if (sortOrder == SortConfiguration.ORDER_DESC) "desc" else "asc")
            }
        }
        // Called last, so a subclass can overwrite or remove any parameter set above, since
        // UrlBuilder keys are unique.
        handleExtraParameters(urlBuilder)
    }

    protected abstract fun handleExtraParameters(urlBuilder: UrlBuilder)
}

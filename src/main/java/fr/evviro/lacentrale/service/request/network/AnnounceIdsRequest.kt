package fr.evviro.lacentrale.service.request.network

import android.content.Context

import com.google.gson.Gson

import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.common.service.request.UrlBuilder
import fr.evviro.common.service.request.network.CAnnounceIdsRequest
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse

import java.io.InputStream
import java.io.InputStreamReader

/**
 * GET on the "search" resource: one page of the announces matching the research, with the total.
 * Sends the same headers as AggregationRequest. The page itself comes as the "page" extra
 * parameter; the page size is sent as "pageSize".
 */
open class AnnounceIdsRequest(context: Context,
                              vehicleResearch: VehicleResearch,
                              token: String)
    : CAnnounceIdsRequest<AnnounceIdsResponse>(context,
        "search",
        vehicleResearch) {

    companion object {
        /**
         * Default number of announces per page. The listing counts its pages with it.
         */
        const val ANNOUNCE_SEARCH_PAGE_SIZE = 20
    }

    val gson: Gson = LaCentraleApplication.GSON

    /**
     * Announces per page, 20 unless set, e.g. 4 for the similar announces of a quotation.
     */
    var pageSize: Int = ANNOUNCE_SEARCH_PAGE_SIZE

    init {
        addHeader("x-api-key", "YOUR_API_KEY")
        // The token is sent with a "BEARER " prefix.
        addHeader("Authorization", "BEARER $token")
    }

    override fun onDataDownloaded(data: InputStream?): AnnounceIdsResponse {
        return gson.fromJson(InputStreamReader(data), AnnounceIdsResponse::class.java)
    }

    override fun handleExtraParameters(urlBuilder: UrlBuilder) {
        urlBuilder.addParameter("pageSize", pageSize)
    }
}

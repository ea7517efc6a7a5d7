/*
 * Requests aggregation counts for a vehicle search through the "aggregations" path and parses the
 * JSON body with the application's shared Gson instance. The constructor adds the API key and
 * bearer token headers. handleExtraParameters then adds the optional aggregate name as an
 * "aggregations" parameter.
 */
package fr.evviro.lacentrale.service.request.network

import android.content.Context

import com.google.gson.Gson

import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.common.service.request.UrlBuilder
import fr.evviro.common.service.request.network.CAnnounceIdsRequest
import fr.evviro.lacentrale.LaCentraleApplication

import java.io.InputStream
import java.io.InputStreamReader

class AggregationRequest(context: Context,
                         vehicleResearch: VehicleResearch,
                         token: String,
                         val aggregate: String?)
    : CAnnounceIdsRequest<AggregationResponse>(context,
        "aggregations",
        vehicleResearch) {

    val gson: Gson

    init {
        this.gson = LaCentraleApplication.GSON
        addHeader("x-api-key", "YOUR_API_KEY")
        addHeader("Authorization", "BEARER $token")
    }

    override fun onDataDownloaded(data: InputStream?): AggregationResponse {
        // Parses the whole body straight into AggregationResponse; this method does no status or
        // content check.
        return gson.fromJson(InputStreamReader(data), AggregationResponse::class.java)
    }

    override fun handleExtraParameters(urlBuilder: UrlBuilder) {
        // When aggregate is null, no "aggregations" parameter is added and the request goes out
        // without one.
        aggregate?.let {
            addExtraParameter("aggregations", it)
        }
    }
}

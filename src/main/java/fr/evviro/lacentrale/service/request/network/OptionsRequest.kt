/*
 * Fetches the custom-option aggregation for a vehicle research and returns the option keys that
 * match the autocomplete text. The API-key and bearer-token headers are added at construction. The
 * URL's options parameter is replaced by aggregation and autocomplete parameters, and the response
 * body is parsed with the shared Gson instance.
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

class OptionsRequest(context: Context, vehicleResearch: VehicleResearch, token: String, val search: String) : CAnnounceIdsRequest<List<String>>(context, "aggregations", vehicleResearch) {
    val gson: Gson = LaCentraleApplication.GSON

    init {
        addHeader("x-api-key", "YOUR_API_KEY")
        addHeader("Authorization", "BEARER $token")
    }

    override fun onDataDownloaded(data: InputStream?): List<String> {
        val aggregationResponse = gson.fromJson(InputStreamReader(data), AggregationResponse::class.java)

        // A missing aggs map or a missing "vehicle.options.custom" entry gives an empty list
        // rather than null.
        return aggregationResponse.aggs?.get("vehicle.options.custom")?.map { it.key } ?: emptyList()
    }

    override fun handleExtraParameters(urlBuilder: UrlBuilder) {
        addExtraParameter("aggregations", "OPTIONS_CUSTOM")
        addExtraParameter("autocompleteOptions", search)
        urlBuilder.removeParameter("options")
    }

}

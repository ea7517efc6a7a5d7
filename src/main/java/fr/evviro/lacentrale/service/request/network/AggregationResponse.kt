/*
 * Gson model of the aggregation reply: the total hit count and, per aggregation name, a list of
 * key/count buckets.
 */
package fr.evviro.lacentrale.service.request.network

import com.google.gson.annotations.SerializedName

import fr.evviro.lacentrale.core.json.KeyCountJson

data class AggregationResponse(
        @SerializedName("total")
        var total: Int,
        @SerializedName("aggs")
        var aggs: HashMap<String, List<KeyCountJson>>?
)

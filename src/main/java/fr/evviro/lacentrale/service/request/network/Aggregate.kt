/*
 * Gson model of one aggregation bucket: a key, its count and nested sub-buckets read from "agg".
 */
package fr.evviro.lacentrale.service.request.network

import com.google.gson.annotations.SerializedName

data class Aggregate(
        @SerializedName("key")
        var key: String?,
        @SerializedName("count")
        var count: Int,
        @SerializedName("agg")
        var values: List<Aggregate>?
)

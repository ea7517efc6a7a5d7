/*
 * Gson model of the brands reply, holding only the aggs wrapper.
 */
package fr.evviro.lacentrale.service.request.network

import com.google.gson.annotations.SerializedName

data class BrandsModelsResponse(
        @SerializedName("aggs")
        var aggs: MakeModelAggregateWrapper?
)

package fr.evviro.lacentrale.service.request.network

import android.content.Context

import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.lacentrale.service.request.response.BoostVoResponse

import java.io.InputStream
import java.io.InputStreamReader

/**
 * GET on the "boostVo" resource: the same search as AnnounceIdsRequest, answered with at most one
 * classified of a pro seller near the "clientGeopoints" extra parameter. The result is a
 * BoostVoResponse, which the listing tells apart from the normal page by its type.
 */
class BoostVoRequest(context: Context,
                     vehicleResearch: VehicleResearch,
                     token: String)
    : AnnounceIdsRequest(context, vehicleResearch, token) {

    init {
        setResourceUrl("boostVo")
        // Only the first hit is shown.
        pageSize = 1
    }

    override fun onDataDownloaded(data: InputStream?): BoostVoResponse {
        return gson.fromJson(InputStreamReader(data), BoostVoResponse::class.java)
    }
}

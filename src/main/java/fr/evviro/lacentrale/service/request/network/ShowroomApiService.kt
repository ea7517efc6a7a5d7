package fr.evviro.lacentrale.service.request.network

import fr.evviro.lacentrale.core.json.ProShowroomDataJson

import retrofit2.http.GET
import retrofit2.http.Path

import rx.Single

/**
 * Each call emits once, with the parsed showroom data or an error.
 */
interface ShowroomApiService {
    /**
     * Get showroom data
     * @param customerRef customer reference
     * @return showroom data
     */
    @GET("ws/getShowroom/{customerRef}/")
    fun getShowroomData(@Path("customerRef") customerRef : String): Single<ProShowroomDataJson>
}

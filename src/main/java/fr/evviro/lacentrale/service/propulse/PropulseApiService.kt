/*
 * Retrofit GET on v1/search that returns one page of dealer hits as a single RxJava emission.
 */
package fr.evviro.lacentrale.service.propulse

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Single

interface PropulseApiService {
    /**
     * The defaults ask for page 0 of four hits, with no makes filter.
     */
    @GET("v1/search")
    fun getPropulse(
            @Query("vehicleFamily") vehicleFamily: String,
            @Query("geopoint") geopoint: String,
            @Query("distance") distance: String,
            @Query("makes") makes: String? = null,
            @Query("pageSize") pageSize: Int = 4,
            @Query("page") page: Int = 0
    ): Single<PropulseResponseJson>
}

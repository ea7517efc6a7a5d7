/*
 * Retrofit endpoints that fetch one classified by reference from the same path. The first emits
 * only the parsed body, and the second emits the full Response so callers can check the HTTP
 * status.
 */
package fr.evviro.lacentrale.service.classifieddetail

import fr.evviro.lacentrale.core.json.VehicleAnnounceDetailJson

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

import rx.Single

interface ClassifiedDetailApiService {

    @GET("v1/classified/{ref}")
    @Headers("x-api-key:YOUR_API_KEY")
    fun getClassifiedDetail(@Path("ref") reference: String): Single<VehicleAnnounceDetailJson>

    @GET("v1/classified/{ref}")
    @Headers("x-api-key:YOUR_API_KEY")
    fun getClassifiedDetailResponse(@Path("ref") reference: String): Single<Response<VehicleAnnounceDetailJson>>

}

/*
 * Retrofit call that fetches a rating by SIRET as an Rx Single of the raw HTTP response.
 */
package fr.evviro.lacentrale.service.prorating

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

import rx.Single

interface ProRatingApiService {
    @GET("v1/rating/{ref}")
    fun getProRating(@Path("ref") siret: String): Single<Response<ProRatingApiResponse>>
}

/*
 * Retrofit interface for per-classified statistics: source and correlation id fill the path, the
 * classified ref goes into the classifiedRefs query, and an unstarted Call is returned for the
 * caller to enqueue.
 */
package fr.evviro.lacentrale.service.account.announce

import fr.evviro.lacentrale.model.AnnounceAccountStats
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountAnnounceStatsApiService {
    @GET("v1/{source}/customer/{correlationId}/classifieds")
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    fun getAnnounceStats(
        @Header("Authorization") token: String,
        @Path("source") source: String,
        @Path(value = "correlationId", encoded = true) correlationId : String,
        @Query("classifiedRefs") ref: String
    ): Call<AnnounceAccountStats>
}

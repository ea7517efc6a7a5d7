package fr.evviro.lacentrale.service.consulted

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query
import rx.Single

/**
 * Api for the classifieds already consulted by the user
 */
interface ConsultedApiService {

    /**
     * check which of the given references have already been consulted
     * @return a ConsultedWrapper instance
     */
    @Headers("Content-Type: application/json","x-client-source: classified:android:lcpab")
    @GET("/v1/me/consulted-classifieds/check")
    fun checkIfConsulted(@Header("Authorization") token: String,
                        @Query("refs") refs: String): Single<ConsultedWrapper>

}

/*
 * Retrofit interface returning the current account's classifieds as an RxJava Observable, with the
 * Authorization header value supplied by the caller.
 */
package fr.evviro.lacentrale.service.account.announce

import fr.evviro.lacentrale.model.AnnounceAccount
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import rx.Observable

interface AccountAnnounceApiService {
    @GET("v1/me/classifieds")
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    fun getAnnounces(@Header("Authorization") token: String): Observable<List<AnnounceAccount>>
}

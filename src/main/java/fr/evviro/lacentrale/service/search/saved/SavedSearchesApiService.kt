/*
 * Declares the Retrofit calls for saved searches under /v1/me/searches: create, list, delete one
 * and delete all. Each call takes the Authorization header value as a parameter and sends fixed
 * JSON content-type and client-source headers.
 */
package fr.evviro.lacentrale.service.search.saved

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import rx.Completable
import rx.Single

interface SavedSearchesApiService {

    /**
     * Posts the request body and parses the response body as a SavedSearch.
     */
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    @POST("/v1/me/searches")
    fun addSavedSearch(@Header("Authorization") token: String,
                       @Body savedSearch: SavedSearchRequestBody): Single<SavedSearch>

    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    @GET("/v1/me/searches")
    fun getSavedSearches(@Header("Authorization") token: String): Single<SavedSearchWrapper>

    /**
     * Sends a DELETE for a single search identified by its uuid; the Completable carries only
     * success or error, with no body.
     */
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    @DELETE("/v1/me/searches/{uuid}")
    fun deleteSavedSearch(@Header("Authorization") token: String,
                          @Path("uuid") uuid: String): Completable

    /**
     * Sends a DELETE to the collection path itself, with no uuid.
     */
    @Headers("Content-Type: application/json", "x-client-source: classified:android:lcpab")
    @DELETE("/v1/me/searches")
    fun deleteAll(@Header("Authorization") token: String): Completable
}

/*
 * Declares the Retrofit calls for the signed-in user's classified bookmarks, returning RxJava 1
 * types. Every call takes the Authorization header value as its first argument and sends the same
 * JSON content type and client-source header. Single-item add and delete address a bookmark by its
 * reference in the path, while the batch calls post a ClassifiedBookMarkWrapper body instead.
 */
package fr.evviro.lacentrale.service.favorite

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import rx.Completable
import rx.Single

interface FavoritesApiService {
    @PUT("/v1/me/classified-bookmarks/{reference}")
    @Headers(
            "Content-Type: application/json",
            "x-client-source: classified:android:lcpab"
    )
    fun addFavorite(@retrofit2.http.Header("Authorization") token: String,@Path("reference") reference: String): Completable

    @DELETE("/v1/me/classified-bookmarks/{reference}")
    @Headers(
            "Content-Type: application/json",
            "x-client-source: classified:android:lcpab"
    )
    fun deleteFavorite(@retrofit2.http.Header("Authorization") token: String, @Path("reference") reference: String): Completable

    @GET("/v1/me/classified-bookmarks")
    @Headers(
            "Content-Type: application/json",
            "x-client-source: classified:android:lcpab"
    )
    /**
     * Returns the whole list in one wrapper, the same type the batch calls send as their body.
     */
    fun getFavorites(@retrofit2.http.Header("Authorization") token: String): Single<ClassifiedBookMarkWrapper>

    /**
     * Batch add and batch delete share one POST shape and differ only in the path suffix.
     */
    @POST("/v1/me/classified-bookmarks/batch-add")
    @Headers(
            "Content-Type: application/json",
            "x-client-source: classified:android:lcpab"
    )
    fun batchAddFavorite(@retrofit2.http.Header("Authorization") token: String,
                     @Body body: ClassifiedBookMarkWrapper): Completable

    @POST("/v1/me/classified-bookmarks/batch-delete")
    @Headers(
            "Content-Type: application/json",
            "x-client-source: classified:android:lcpab"
    )
    fun batchDeleteFavorite(@retrofit2.http.Header("Authorization") token: String,
                         @Body body: ClassifiedBookMarkWrapper): Completable
}

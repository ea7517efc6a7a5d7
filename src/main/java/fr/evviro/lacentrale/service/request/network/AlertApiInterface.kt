package fr.evviro.lacentrale.service.request.network

import fr.evviro.lacentrale.service.request.response.AlertResponse
import fr.evviro.lacentrale.service.request.response.CreateAlertResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Completable
import rx.Observable

/**
 * Alerts of one device, the device being known by its push token.
 */
interface AlertApiInterface {

    @GET("/v1/alerts")
    fun getAlerts(@Query("token") token: String?): Observable<List<AlertResponse>>

    /**
     * The body holds searchParameters, token, screen, platform and notificationType; the server
     * keeps searchParameters verbatim.
     */
    @POST("/v1/alerts")
    fun createAlert(@Body body: Map<String, String?>): Observable<CreateAlertResponse>

    @DELETE("/v1/alerts")
    fun deleteAlerts(@Query("token") token: String?): Completable

    @DELETE("/v1/alerts/{id}")
    fun deleteAlert(@Path("id") id: String?): Completable
}

/*
 * Forwards alert calls to the injected Retrofit AlertApiInterface and, being @Singleton, is shared
 * as one instance per Dagger component; only createAlert reshapes its input, packing its five
 * arguments into the request body map.
 */
package fr.evviro.lacentrale.service.request.network

import fr.evviro.lacentrale.service.request.response.AlertResponse
import fr.evviro.lacentrale.service.request.response.CreateAlertResponse

import javax.inject.Inject
import javax.inject.Singleton

import rx.Completable
import rx.Observable

/**
 * Remote alerts of this device, keyed by its push token.
 */
@Singleton
class AlertService @Inject constructor(private val alertApiInterface: AlertApiInterface) {

    fun getAlerts(token: String?): Observable<List<AlertResponse>> {
        return alertApiInterface.getAlerts(token)
    }

    /**
     * searchParameters is stored as given and comes back unchanged from getAlerts.
     */
    fun createAlert(searchParameters: String?, token: String?, screen: String?, platform: String?,
                    notificationType: String?): Observable<CreateAlertResponse> {
        // linkedMapOf keeps insertion order, so the body fields follow the order of the arguments.
        return alertApiInterface.createAlert(linkedMapOf(
                "searchParameters" to searchParameters,
                "token" to token,
                "screen" to screen,
                "platform" to platform,
                "notificationType" to notificationType))
    }

    fun deleteAlerts(token: String?): Completable {
        return alertApiInterface.deleteAlerts(token)
    }

    fun deleteAlert(serverId: String?): Completable {
        return alertApiInterface.deleteAlert(serverId)
    }
}

/*
 * Carries an alert's type, identifiers and search parameters, each possibly null.
 */
package fr.evviro.lacentrale.service.request.response

data class AlertResponse(
    val notificationType: String?,
    val id: String?,
    val pushNotificationId: String?,
    var searchParameters: String?
)

/*
 * Holds the single non-null id string of a created alert.
 */
package fr.evviro.lacentrale.service.request.response

data class CreateAlertResponse(
        val id: String
)

/*
 * Raw dealer hit as read from the search response, before the repository adds the rating and
 * showroom URL.
 */
package fr.evviro.lacentrale.service.propulse

class PropulseJson(
        val customerReference: String,
        val topMakes: Map<String, Int>,
        val name: String,
        val siret: String,
        val vehicleFamily: String,
        val city: String,
        val openingDate: String,
        val zipcode: String,
        val geopoint: Geopoint
)

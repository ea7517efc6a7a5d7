/*
 * Dealer search result with a showroom image URL and an optional pro rating added to the raw hit.
 */
package fr.evviro.lacentrale.service.propulse

import fr.evviro.lacentrale.core.announce.ProRating

data class Propulse(
        val customerReference: String,
        val topMakes: Map<String, Int>,
        val name: String,
        val siret: String,
        val vehicleFamily: String,
        val city: String,
        val openingDate: String,
        val zipcode: String,
        val geopoint: Geopoint,
        val showroomUrl: String?,
        val proRating: ProRating?
) {
    /**
     * The highest count wins, e.g. {Audi=3, BMW=5} gives (BMW, 5); an empty map makes first()
     * throw.
     */
    val topMake: Pair<String, Int>
        get() = topMakes.entries.sortedByDescending { it.value }.first().toPair()
}

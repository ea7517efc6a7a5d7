package fr.evviro.lacentrale.service.propulse

/**
 * A position in decimal degrees, as the search service writes it: {"lat": 45.76, "lon": 4.83}.
 */
data class Geopoint(
        val lat: Double,
        val lon: Double
)

package fr.evviro.lacentrale.core.json

/**
 * The vehicle summary of a search hit.
 */
class Vehicle {

    /**
     * The vehicle make, e.g. "PEUGEOT".
     */
    var make: String? = null
    /**
     * The vehicle model, e.g. "308".
     */
    var model: String? = null
    /**
     * The commercial name, shown instead of the model when not empty.
     */
    var commercialName: String? = null
    /**
     * The vehicle version.
     */
    var version: String? = null
    /**
     * The model year, as text.
     */
    var year: String? = null
    /**
     * The mileage in kilometres, as text.
     */
    var mileage: String? = null
}

package fr.evviro.lacentrale.core.json

/**
 * The announce location.
 */
class Location {
    /**
     * The announce visible location.
     */
    var visitPlace: String? = null
        /**
         * Only code in this module can assign this; elsewhere it is read-only.
         */
        internal set
}

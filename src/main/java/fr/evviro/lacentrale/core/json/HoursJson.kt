package fr.evviro.lacentrale.core.json

/**
 * Contains a schedule start and end hours.
 */
internal class HoursJson {
    /**
     * The schedule end.
     */
    var end: HoursDetailsJson? = null
        /**
         * Only code in this module can assign this; elsewhere it is read-only.
         */
        internal set
    /**
     * The schedule start.
     */
    var start: HoursDetailsJson? = null
        internal set
}

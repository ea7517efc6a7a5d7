package fr.evviro.lacentrale.core.json

/**
 * Contains a morning and afternoon schedule.
 */
internal class ScheduleJson {
    /**
     * The afternoon schedule.
     */
    var afternoon: HoursJson? = null
        /**
         * Only code in this module can assign this; elsewhere it is read-only.
         */
        internal set
    /**
     * The morning schedule.
     */
    var morning: HoursJson? = null
        internal set
}

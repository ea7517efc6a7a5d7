package fr.evviro.lacentrale.core.json

/**
 * Contains week days and their schedule.
 */
internal class DaysJson {
    /**
     * The days.
     */
    var days: List<String>? = null
        /**
         * Only code in this module can assign this; elsewhere it is read-only.
         */
        internal set
    /**
     * The schedule for these days.
     */
    var schedule: ScheduleJson? = null
        internal set
}

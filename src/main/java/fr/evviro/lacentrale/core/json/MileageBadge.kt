package fr.evviro.lacentrale.core.json

/**
 * The mileage badge.
 */
enum class MileageBadge {
    /**
     * The mileage is not computed.
     */
    NOT_COMPUTED,

    /**
     * The mileage is medium.
     */
    MEDIUM_MILEAGE,

    /**
     * The mileage is under.
     */
    UNDER_MILEAGE,

    /**
     * The mileage is over.
     */
    OVER_MILEAGE
}

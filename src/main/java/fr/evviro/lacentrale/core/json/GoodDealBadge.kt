package fr.evviro.lacentrale.core.json

/**
 * The good deal badge.
 */
enum class GoodDealBadge {
    /**
     * The good deal is not computed.
     */
    NOT_COMPUTED,

    /**
     * The good deal is very bad.
     */
    VERY_BAD_DEAL,

    /**
     * The good deal is bad.
     */
    BAD_DEAL,

    /**
     * The good deal is equitable.
     */
    EQUITABLE_DEAL,

    /**
     * The good deal is good.
     */
    GOOD_DEAL,

    /**
     * The good deal is very good.
     */
    VERY_GOOD_DEAL
}

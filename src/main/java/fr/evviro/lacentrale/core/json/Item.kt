package fr.evviro.lacentrale.core.json

/**
 * A vehicle announce item with its reference and vehicle information.
 */
class Item {

    /**
     * The announce unique customer identifier.
     */
    var customerReference: String? = null
        /**
         * The private setter makes this read-only outside the class. Only reference and price can
         * be assigned by other code.
         */
        private set
    /**
     * The announce reference.
     */
    var reference: String? = null
    /**
     * The announce price.
     */
    var price: Int? = null
    /**
     * The vehicle summary.
     */
    var vehicle: Vehicle? = null
        private set
    /**
     * Single announce file photo url.
     */
    var photoUrl: String? = null
        private set
    /**
     * The announce picture count.
     */
    val picturesCount: Int? = 1
    /**
     * Has the announce 360 pictures.
     */
    var pictures360Exterieur: Boolean = false
        private set
    /**
     * The announce good deal badge.
     */
    val goodDealBadge: GoodDealBadge = GoodDealBadge.NOT_COMPUTED
    /**
     * The price drop limit date.
     */
    var priceDropLimitDate: String? = null
        private set
    /**
     * The announce contact information.
     */
    var contacts: Contact? = null
        private set
    /**
     * The announce location.
     */
    var location: Location? = null
        /**
         * Unlike the other restricted fields, any code in this module can assign this.
         */
        internal set
    /**
     * The owner correlation id.
     */
    var ownerCorrelationId: String? = null
        private set
}

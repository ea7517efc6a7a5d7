package fr.evviro.lacentrale.ui.announce.pro

/**
 * Mapping Json of the pro account of an announce ("proAccount"). Every field may be missing.
 */
class ProJson {
    var company: CompanyJson? = null
    /**
     * The seller type, e.g. "Agent".
     */
    var family: String? = null
    /**
     * "yyyy-MM-dd"; the year is shown as "seller since".
     */
    var openingDate: String? = null
    var reference: String? = null
    var publishedName: String? = null
    /**
     * True when the pro offers leasing with purchase option.
     */
    var hasLoa: Boolean = false

    /**
     * The company behind the pro account.
     */
    class CompanyJson {
        /**
         * "yyyy-MM-dd"; the year is shown as "created in".
         */
        var creationDate: String? = null
        var name: String? = null
        var siren: String? = null
        var siret: String? = null
    }
}

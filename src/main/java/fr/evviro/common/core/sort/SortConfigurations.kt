/*
 * Holds the fixed sort choices for each screen type as lazily built lists of SortConfiguration.
 * getSortKeys selects the list for a SortType. getSortConfiguration searches that list for the
 * entry whose key string and order both match. A key with no configured order yields null; for
 * example, MAKE_KEY has only ORDER_ASC, so asking for MAKE_KEY with ORDER_DESC returns null.
 */
package fr.evviro.common.core.sort

import fr.evviro.common.R

object SortConfigurations {

    /**
     * getSortConfiguration compares these strings with ==, which is case-sensitive. "PRICE" does
     * not match PRICE_KEY, while "DETAIL_VERSION" must be passed in upper case.
     */
    const val PRICE_KEY = "price"
    const val MAKE_KEY = "make"
    const val MILEAGE_KEY = "mileage"
    const val YEAR_KEY = "year"
    const val VISIT_PLACE_KEY = "visitPlace"
    const val PROXIMITY_KEY = "proximity"
    const val DETAIL_VERSION_KEY = "DETAIL_VERSION"
    const val ENERGY_KEY = "ENERGY"
    const val GEARBOX_KEY = "GEARBOX"
    const val DOORS_KEY = "DOORS"
    const val CYLINDREE_KEY = "CYLINDREE"
    const val POWER_KEY = "POWER"

    /**
     * Each constant maps to exactly one list in getSortKeys. Adding a constant makes the
     * exhaustive when fail to compile until a list is added for it.
     */
    enum class SortType {
        ANNOUNCE, QUOTATION_AUTO, QUOTATION_MOTO, FAVORITES
    }

    /**
     * Built on first access and then reused, so each call returns the same list instance. Kotlin's
     * default lazy synchronizes that first build. Price, proximity, mileage and year offer both
     * orders; make and visit place offer ascending only.
     */
    private val announceSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(MAKE_KEY, R.string.announce_brand), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(PROXIMITY_KEY, R.string.sort_distance), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(PROXIMITY_KEY, R.string.sort_distance), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(VISIT_PLACE_KEY, R.string.announce_department), SortConfiguration.ORDER_ASC)
        )
    }

    /**
     * Car quotation sorts: version, energy, gearbox and doors, each in both orders.
     */
    private val quotationAutoSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(ENERGY_KEY, R.string.quotation_sort_energy), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(ENERGY_KEY, R.string.quotation_sort_energy), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(GEARBOX_KEY, R.string.quotation_sort_gearbox), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(GEARBOX_KEY, R.string.quotation_sort_gearbox), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(DOORS_KEY, R.string.quotation_sort_doors), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(DOORS_KEY, R.string.quotation_sort_doors), SortConfiguration.ORDER_DESC)
        )
    }

    /**
     * Motorcycle quotation sorts share the version entries with cars but use cylindree and power
     * in place of energy, gearbox and doors.
     */
    private val quotationMotoSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(CYLINDREE_KEY, R.string.quotation_sort_cylindree), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(CYLINDREE_KEY, R.string.quotation_sort_cylindree), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(POWER_KEY, R.string.quotation_sort_power), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(POWER_KEY, R.string.quotation_sort_power), SortConfiguration.ORDER_DESC)
        )
    }

    /**
     * Favorites repeat the announce choices except proximity, which has no entry here. A proximity
     * lookup with FAVORITES therefore returns null.
     */
    private val favoritesSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(MAKE_KEY, R.string.announce_brand), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), SortConfiguration.ORDER_ASC),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), SortConfiguration.ORDER_DESC),
                SortConfiguration(SortKey(VISIT_PLACE_KEY, R.string.announce_department), SortConfiguration.ORDER_ASC)
        )
    }

    @JvmStatic
    fun getSortKeys(type: SortType): List<SortConfiguration> {
        return when (type) {
            SortType.ANNOUNCE -> announceSortKeys
            SortType.QUOTATION_AUTO -> quotationAutoSortKeys
            SortType.QUOTATION_MOTO -> quotationMotoSortKeys
            SortType.FAVORITES -> favoritesSortKeys
        }
    }

    /**
     * The key is nullable, but every configured key is non-null, so a null key always returns
     * null.
     */
    @JvmStatic
    fun getSortConfiguration(type: SortType, key: String?, order: Int): SortConfiguration? {
        // firstOrNull returns the earliest match in list order. For example, (ANNOUNCE, "price",
        // SortConfiguration.ORDER_DESC) skips the first entry, whose order differs, and returns
        // the second.
        return getSortKeys(type).firstOrNull {
            it.sortKey.key == key && it.sortOrder == order
        }
    }
}

package fr.evviro.common.core.sort

import fr.evviro.common.R

object SortConfigurations {

    const val PRICE_KEY = "price"
    const val MAKE_KEY = "make"
    const val MILEAGE_KEY = "mileage"
    const val YEAR_KEY = "year"
    const val VISIT_PLACE_KEY = "visitPlace"
    const val PROXIMITY_KEY = "proximity"
    /**
     * Quotation keys are upper case while announce keys are camel case. Lookups compare strings
     * exactly, so callers must pass the same case.
     */
    const val DETAIL_VERSION_KEY = "DETAIL_VERSION"
    const val ENERGY_KEY = "ENERGY"
    const val GEARBOX_KEY = "GEARBOX"
    const val DOORS_KEY = "DOORS"
    const val CYLINDREE_KEY = "CYLINDREE"
    const val POWER_KEY = "POWER"

    enum class SortType {
        ANNOUNCE, QUOTATION_AUTO, QUOTATION_MOTO, FAVORITES
    }

    /**
     * Built on first use. Most keys appear twice, with order 1 then order 0. Make and visit place
     * appear only with order 1.
     */
    private val announceSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), 1),
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), 0),
                SortConfiguration(SortKey(MAKE_KEY, R.string.announce_brand), 1),
                SortConfiguration(SortKey(PROXIMITY_KEY, R.string.sort_distance), 1),
                SortConfiguration(SortKey(PROXIMITY_KEY, R.string.sort_distance), 0),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), 1),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), 0),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), 1),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), 0),
                SortConfiguration(SortKey(VISIT_PLACE_KEY, R.string.announce_department), 1)
        )
    }

    private val quotationAutoSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), 1),
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), 0),
                SortConfiguration(SortKey(ENERGY_KEY, R.string.quotation_sort_energy), 1),
                SortConfiguration(SortKey(ENERGY_KEY, R.string.quotation_sort_energy), 0),
                SortConfiguration(SortKey(GEARBOX_KEY, R.string.quotation_sort_gearbox), 1),
                SortConfiguration(SortKey(GEARBOX_KEY, R.string.quotation_sort_gearbox), 0),
                SortConfiguration(SortKey(DOORS_KEY, R.string.quotation_sort_doors), 1),
                SortConfiguration(SortKey(DOORS_KEY, R.string.quotation_sort_doors), 0)
        )
    }

    /**
     * Same version entries as the auto list, but cylindree and power replace energy, gearbox and
     * doors.
     */
    private val quotationMotoSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), 1),
                SortConfiguration(SortKey(DETAIL_VERSION_KEY, R.string.quotation_sort_version), 0),
                SortConfiguration(SortKey(CYLINDREE_KEY, R.string.quotation_sort_cylindree), 1),
                SortConfiguration(SortKey(CYLINDREE_KEY, R.string.quotation_sort_cylindree), 0),
                SortConfiguration(SortKey(POWER_KEY, R.string.quotation_sort_power), 1),
                SortConfiguration(SortKey(POWER_KEY, R.string.quotation_sort_power), 0)
        )
    }

    /**
     * Same as the announce list without the proximity entries.
     */
    private val favoritesSortKeys: List<SortConfiguration> by lazy {
        listOf(
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), 1),
                SortConfiguration(SortKey(PRICE_KEY, R.string.announce_price), 0),
                SortConfiguration(SortKey(MAKE_KEY, R.string.announce_brand), 1),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), 1),
                SortConfiguration(SortKey(MILEAGE_KEY, R.string.announce_mileage), 0),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), 1),
                SortConfiguration(SortKey(YEAR_KEY, R.string.announce_yearmodel), 0),
                SortConfiguration(SortKey(VISIT_PLACE_KEY, R.string.announce_department), 1)
        )
    }

    @JvmStatic
    fun getSortKeys(type: SortType): List<SortConfiguration> {
        // This when is exhaustive over SortType, so a new enum value will not compile until it is
        // mapped here.
        return when (type) {
            SortType.ANNOUNCE -> announceSortKeys
            SortType.QUOTATION_AUTO -> quotationAutoSortKeys
            SortType.QUOTATION_MOTO -> quotationMotoSortKeys
            SortType.FAVORITES -> favoritesSortKeys
        }
    }

    /**
     * Returns the first entry whose key and order both match, or null. A null key never matches,
     * because every listed key is a non-null constant. For example, (ANNOUNCE, "make", 0) gives
     * null because make is listed only with order 1.
     */
    @JvmStatic
    fun getSortConfiguration(type: SortType, key: String?, order: Int): SortConfiguration? {
        return getSortKeys(type).firstOrNull {
            it.sortKey.key == key && it.sortOrder == order
        }
    }
}

/*
 * Converts CriteriaViewParams to and from their persistable form, where the min and max bounds are
 * kept as strings. A range that ends at the current year is written relative to the year the data
 * is read. getYearFromString turns each stored bound back into an absolute year, and the other
 * fields are copied as they are.
 */
package fr.evviro.common.db.converter

import fr.evviro.common.core.criteria.CriteriaViewParams
import fr.evviro.common.db.criteria.PersistableCriteriaViewParams
import java.util.Calendar
import kotlin.jvm.JvmStatic
import timber.log.Timber

object CriteriaViewParamsConverter {
    @JvmStatic
    fun convertToPersistableCriteriaViewParams(criteriaViewParams: CriteriaViewParams?): PersistableCriteriaViewParams? =
        criteriaViewParams?.let {
            val maxValue: String
            val minValue: String
            // The current year is read from the default Calendar at each conversion, so the test
            // depends on when the data is saved.
            val thisYear = Calendar.getInstance()[Calendar.YEAR]
            if (it.max == thisYear) {
                // Specific case : we are stored 'now' for the value to be automatically updated
                maxValue = "now"
                // The width of the range is kept, not the absolute min. For example, max equal to
                // the current year and min 20 lower is stored as "now" and "now-20".
                minValue = "now-" + (it.max - it.min)
            } else {
                // A max that is not the current year is stored as plain numbers and stays fixed.
                maxValue = it.max.toString()
                minValue = it.min.toString()
            }
            PersistableCriteriaViewParams().apply {
                id = it.id
                min = minValue
                max = maxValue
                step = it.step
                separator = it.separator
                unit = it.unit
                unitShort = it.unitShort
                groupingSize = it.groupingSize
                order = it.order
            }
        }

    @JvmStatic
    fun convertToCriteriaViewParams(persistableCriteriaViewParams: PersistableCriteriaViewParams?): CriteriaViewParams? =
        persistableCriteriaViewParams?.let {
            CriteriaViewParams().apply {
                id = it.id
                // Both bounds are parsed against the year at read time, so "now-20" read one year
                // later gives a min one year later too.
                min = getYearFromString(it.min)
                max = getYearFromString(it.max)
                step = it.step
                separator = it.separator
                unit = it.unit
                unitShort = it.unitShort
                groupingSize = it.groupingSize
                order = it.order
            }
        }

    /**
     * Decodes a stored bound. Null or empty logs a warning and returns 0. "now" returns the
     * current year. "now-N" returns the current year minus N. Any other value is parsed with
     * toInt, which throws NumberFormatException if the text is not numeric.
     */
    private fun getYearFromString(from: String?): Int {
        return when {
            from == null || from.isEmpty() -> {
                Timber.w("Year must not be null")
                0
            }
            "now" == from -> Calendar.getInstance()[Calendar.YEAR]
            from.startsWith("now-") -> {
                val thisYear = Calendar.getInstance()[Calendar.YEAR]
                // Splitting "now-20" on "-" gives ["now", "20"], so parts[1] holds the offset that
                // is subtracted below.
                val parts = from.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                thisYear - parts[1].toInt()
            }
            else -> from.toInt()
        }
    }
}

/*
 * Offers small string helpers: joining, fallbacks for empty strings, French date and hour labels,
 * and number formatting with a chosen grouping and unit.
 */
package fr.evviro.common.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    private val DATE_DATE_FORMAT = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
    private val HOUR_DATE_FORMAT = SimpleDateFormat("HH:mm", Locale.FRANCE)

    @JvmStatic
    fun strJoin(entries: Array<String>, separator: String): String {
        return entries.toList().joinToString(separator)
    }

    @JvmStatic
    fun strJoin(entries: Iterable<String>, separator: String): String {
        return entries.joinToString(separator)
    }

    @JvmStatic
    fun defaultIfEmpty(string: String?, defaultString: String?): String? {
        // Null and empty input both give defaultString, which may itself be null.
        return (string ?: "").ifEmpty {defaultString}
    }

    @JvmStatic
    fun formatDate(date: Date): String {
        return "Le ${DATE_DATE_FORMAT.format(date)} à ${HOUR_DATE_FORMAT.format(date)}"
    }

    @JvmStatic
    fun formatNumber(value: Int, groupingSize: Int, separator: String, unit: String?): String {
        // Uses the default locale's format. DecimalFormat hands out a copy of its symbols, so the
        // changed copy must be set back for the separator to apply.
        val numberFormat = NumberFormat.getInstance() as DecimalFormat
        val decimalFormatSymbols = numberFormat.decimalFormatSymbols

        numberFormat.groupingSize = groupingSize
        // An empty separator turns grouping off, and only its first character is used, so 1234567
        // with size 3 and "." gives "1.234.567".
        numberFormat.isGroupingUsed = separator.isNotEmpty()
        if (numberFormat.isGroupingUsed) {
            decimalFormatSymbols.groupingSeparator = separator[0]
            numberFormat.decimalFormatSymbols = decimalFormatSymbols
        }

        val labelSb = StringBuilder(numberFormat.format(value))
        if (!unit.isNullOrEmpty()) labelSb.append(" ").append(unit)

        return labelSb.toString()
    }

    @JvmStatic
    fun formatBigNumber(nb: String?): String? {
        nb ?: return null
        // Inserts a space before the last three digits for 4 to 6 digit numbers
        val formatted = StringBuilder(nb)
        // For example, "12345" gives "12 345". Any other length comes back unchanged, and the
        // characters are not checked to be digits.
        when (nb.length) {
            4 -> return formatted.insert(1, " ").toString()
            5 -> return formatted.insert(2, " ").toString()
            6 -> return formatted.insert(3, " ").toString()
        }
        return nb
    }
}

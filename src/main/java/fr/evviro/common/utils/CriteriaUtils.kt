/*
 * Turns raw search selections into CriteriaAnswer objects, each holding its criteria, a French
 * display label and an encoded value. Paired parts such as min/max bounds, zip code with distance,
 * or brand, model and generation are joined with SEPARATOR, both in the keys and in the values.
 * The string overload of buildMinMaxCriteriaAnswer splits such a value back into its parts, and
 * range labels come from StringUtils.formatNumber. The department, numeric and min/max builders
 * return null when there is nothing to show.
 */
package fr.evviro.common.utils

import fr.evviro.common.core.brand.Brand
import fr.evviro.common.core.brand.Generation
import fr.evviro.common.core.brand.Model
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.core.research.VehicleResearch

object CriteriaUtils {
    /**
     * Joins the parts of paired keys and values, so MIN_MAX_KM is "mileageMin__mileageMax"; a part
     * that itself contains it would be split at the wrong place.
     */
    private const val SEPARATOR = "__"

    const val BRAND = "makes"
    const val BRAND_MODEL = "makesModelsCommercialNames"
    const val MODEL = "models"
    const val CATEGORIES = "categories"
    const val INTERNAL_COLOR = "internalColors"
    const val EXTERNAL_COLOR = "externalColors"
    const val OPTIONS = "options"

    const val ENERGY = "energies"
    const val MIN_MAX_KM = "mileageMin$SEPARATOR" + "mileageMax"
    const val MIN_MAX_PRICE = "priceMin$SEPARATOR" + "priceMax"
    const val MIN_MAX_CO2 = "co2Min$SEPARATOR" + "co2Max"
    const val MIN_MAX_YEAR = "yearMin$SEPARATOR" + "yearMax"
    const val MIN_MAX_PFISC = "ratedHorsePowerMin$SEPARATOR" + "ratedHorsePowerMax"
    const val DEPARTMENT = "zipCode$SEPARATOR" + "zipCodeDistance"
    const val DEPARTMENT_LEGACY = "dptCp$SEPARATOR" + "departement"
    const val ORIGIN = "customerType"

    const val MIN_MAX_CUBIC = "cubicMin$SEPARATOR" + "cubicMax"
    const val MIN_MAX_BEDS = "bedsMin$SEPARATOR" + "bedsMax"
    const val MIN_MAX_PDIN = "powerDINMin$SEPARATOR" + "powerDINMax"
    const val MIN_MAX_DOOR = "doorsMin$SEPARATOR" + "doorsMax"
    const val WIDTH = "widthMax"
    const val LENGTH = "lengthMax"
    const val HEIGHT = "heightMax"

    /**
     * Returns the first criteria of the research whose value equals key, or null when none does.
     */
    @JvmStatic
    fun getCriteria(vehicleResearch: VehicleResearch, key: String?): Criteria? {
        // A null key never matches any criteria
        return vehicleResearch.criterias.firstOrNull { key != null && it.value == key }
    }

    @JvmStatic
    fun buildBrandModelCriteriaAnswer(
        brand: Brand,
        model: Model?,
        generation: Generation?,
        criteria: Criteria
    ): CriteriaAnswer {
        // When no model is given, the label keeps a trailing space after the brand, so brand "B"
        // alone gives "B ".
        val labelSb = StringBuilder()
        labelSb.append(brand.label).append(" ")
        if (model != null) {
            labelSb.append(model.label)
        }
        if (generation != null) {
            labelSb.append(" ").append(generation.label)
        }
        // With brand B, model M and generation G the value is "B__M__G", and brand alone gives
        // "B__". A null brand value puts the model first, as in "M__G". When no part has a value,
        // the result is null rather than "".
        val valueSb = StringBuilder()
        if (brand.value != null) {
            valueSb.append(brand.value).append(SEPARATOR)
        }
        if (model != null && model.value != null) {
            valueSb.append(model.value)
        }
        if (generation != null && generation.value != null) {
            valueSb.append(SEPARATOR).append(generation.value)
        }
        val answer = CriteriaAnswer()
        answer.criteria = criteria
        answer.label = labelSb.toString()
        answer.value = if (valueSb.isEmpty()) null else valueSb.toString()
        return answer
    }

    @JvmStatic
    fun buildDepartmentCriteriaAnswer(criteria: Criteria, department: String, distance: String?): CriteriaAnswer? {
        // An empty department gives no answer. Otherwise the label is just the department, and the
        // value is the department alone or department__distance, so "75" with "20" gives "75__20".
        if (department.isNotEmpty()) {
            val valueSb = StringBuilder(department)
            if (!distance.isNullOrEmpty()) {
                valueSb.append(SEPARATOR).append(distance)
            }
            val answer = CriteriaAnswer()
            answer.criteria = criteria
            answer.label = department
            answer.value = valueSb.toString()
            return answer
        }
        return null
    }

    @JvmStatic
    fun buildNumericCriteriaAnswer(criteria: Criteria, value: String?, unit: String): CriteriaAnswer? {
        // For value "150" and unit "g", the label reads "Moins de 150 g" and the value stays the
        // raw "150".
        if (value.isNullOrEmpty()) {
            return null
        }
        val answer = CriteriaAnswer()
        answer.criteria = criteria
        answer.value = value
        answer.label = "Moins de $value $unit"
        return answer
    }

    @JvmStatic
    fun buildMinMaxCriteriaAnswer(
        criteria: Criteria,
        minValue: String?,
        maxValue: String?,
        groupingSize: Int,
        separator: String,
        unit: String
    ): CriteriaAnswer? {
        // A null or empty bound counts as absent. Any other bound is parsed with toInt, so a
        // non-numeric one throws NumberFormatException.
        val fMinValue = if (minValue.isNullOrEmpty()) null else StringUtils.formatNumber(
            minValue.toInt(),
            groupingSize,
            separator,
            unit
        )
        val fMaxValue = if (maxValue.isNullOrEmpty()) null else StringUtils.formatNumber(
            maxValue.toInt(),
            groupingSize,
            separator,
            unit
        )
        // Only min gives "Supérieur à", only max gives "Inférieur à", and both give "De … à …".
        // Neither bound means no answer at all.
        val label: String? = if (fMinValue != null && fMaxValue == null) {
            "Supérieur à $fMinValue"
        } else if (fMinValue == null && fMaxValue != null) {
            "Inférieur à $fMaxValue"
        } else if (fMinValue != null) {
            "De $fMinValue à $fMaxValue"
        } else {
            return null
        }
        val answer = CriteriaAnswer()
        answer.criteria = criteria
        answer.label = label
        // The value keeps the raw bounds and always contains SEPARATOR, so a min of "5000" with no
        // max gives "5000__".
        answer.value = (minValue ?: "") + SEPARATOR + (maxValue ?: "")
        return answer
    }

    @JvmStatic
    fun buildMinMaxCriteriaAnswer(
        criteria: Criteria,
        minMaxValue: String,
        groupingSize: Int,
        separator: String,
        unit: String
    ): CriteriaAnswer? {
        // "5000__" splits into an empty max, which counts as absent. A string without SEPARATOR
        // leaves the max null.
        val values = minMaxValue.split(SEPARATOR)
        return buildMinMaxCriteriaAnswer(
            criteria,
            values.getOrNull(0),
            values.getOrNull(1), groupingSize, separator, unit
        )
    }
}

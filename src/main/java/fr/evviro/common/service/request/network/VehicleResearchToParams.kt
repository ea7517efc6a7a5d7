/*
 * Turns the answers of a VehicleResearch into a flat map of query parameters. Each criterion
 * except the current one gives one value, from its answers or its default. Its key or value may
 * then be renamed or rewritten, and composite keys joined by "__" are split into several
 * parameters. Makes, models and generations are gathered apart and merged into one
 * makesModelsCommercialNames value. Vehicle category sets categories, and empty values are dropped
 * at the end.
 */
package fr.evviro.common.service.request.network

import android.net.Uri
import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.research.VehicleResearch
import timber.log.Timber

object VehicleResearchToParams {

    fun buildParams(vehicleResearch: VehicleResearch, currentCriteria: Criteria?): HashMap<String, String> {
        val searchParams = HashMap<String, String>()

        val brands = HashSet<String>()
        val models = HashSet<String>()
        val generations = HashSet<String>()
        for (criteria in vehicleResearch.criterias) {
            // The current criterion is left out, compared without case, so that its own choices do
            // not filter the results.
            if (currentCriteria != null && currentCriteria.value.equals(criteria.value, true)) {
                continue
            }
            var paramKey = criteria.value

            val answers = vehicleResearch.getCriteriaAnswers(criteria)
            val currentSelectedAnswers = answers?.filterNotNull()

            // Makes, models and generations are only collected here; they are merged after the
            // loop.
            if ("makes".equals(paramKey, true)) {
                currentSelectedAnswers?.forEach { answer -> brands.add(answer.value) }
                continue
            } else if ("models".equals(paramKey, true)) {
                currentSelectedAnswers?.forEach { answer -> models.add(answer.value) }
                continue
            } else if ("generation".equals(paramKey, true)) {
                currentSelectedAnswers?.forEach { answer -> generations.add(answer.value) }
                continue
            }

            var value: String?
            if (currentSelectedAnswers.isNullOrEmpty()) {
                value = criteria.defaultValue
            } else if (currentSelectedAnswers.size == 1) {
                // A single answer whose value is null falls back to the criterion default.
                value = currentSelectedAnswers.first().value ?: criteria.defaultValue
            } else {
                // Concat value by clause.
                val delimiter = if (Criteria.ViewType.brandModelSearch == criteria.viewType) ";" else ","

                value = currentSelectedAnswers.joinToString(separator = delimiter,
                    transform = { answer -> answer.value })
            }
            // Criteria without any value are not sent
            if (value == null) {
                continue
            }

            Timber.i("Param ${paramKey}")

            // lengthMax, widthMax and heightMax are scaled by 1000 and truncated, e.g. "4.55"
            // gives "4550"; a value that is not a number throws.
            when {
                "lengthMax".equals(paramKey, true) -> value = "${(value.toDouble() * 1000.0).toInt()}"
                "widthMax".equals(paramKey, true) -> value = "${(value.toDouble() * 1000.0).toInt()}"
                "heightMax".equals(paramKey, true) -> value = "${(value.toDouble() * 1000.0).toInt()}"
                // A list or a value shorter than five characters is sent as visitPlaces, so it is
                // not split as a composite key below.
                paramKey == "zipCode__zipCodeDistance" -> if (value.contains(",") || value.length < 5)
                    paramKey = "visitPlaces"
                "priceData".equals(paramKey, true) -> paramKey = "goodDealBadges"
                "priceDrop".equals(paramKey, true) -> paramKey = "priceDropLimitDate"
                // A value with no ";" is appended to one already stored under this key; "__"
                // becomes ":" in the new part.
                paramKey == "makesModelsCommercialNames" -> value = if (
                    searchParams.containsKey(paramKey) && !value.contains(";")
                )
                // Merge with the value already set for this key.
                    "${Uri.decode(searchParams[paramKey])};${value.replace("__", ":")}"
                else
                    value.replace("__", ":")
                // Builds a string of '0' and '1' flags from a list of positive integers; e.g.
                // "2,5" gives max 5, six zeros, then positions 1 and 4 set, so "010010". A zero or
                // a non-integer entry throws.
                paramKey == "opt" -> {
                    val valSplit = value.split(",".toRegex())
                    var max = valSplit.size
                    for (`val` in valSplit) {
                        if (`val`.toInt() > max) {
                            max = `val`.toInt()
                        }
                    }
                    val out = CharArray(max + 1)
                    for (i in out.indices) {
                        out[i] = '0'
                    }
                    for (`val` in valSplit) {
                        out[`val`.toInt() - 1] = '1'
                    }
                    value = String(out)
                }
                // DIN picks pdin and FISCALE picks pfisc; any other section keeps the composite
                // key, which is then split below.
                paramKey == "pfisc__pdin" -> {
                    val type = vehicleResearch.getUniqueCriteriaAnswer(criteria)!!.section
                    if ("DIN" == type.value) paramKey = "pdin" else if ("FISCALE" == type.value) paramKey = "pfisc"
                }
                paramKey == "picturesCountMin" -> {
                    val category = vehicleResearch.getUniqueCriteriaAnswer(criteria)!!.value
                    if (category == "VISIDEO_DIAPORAMA") {
                        paramKey = "video"
                        value = "true"
                    }
                    if (category == "PICTURES_360_EXTERIEUR") {
                        paramKey = "pictures360Exterieur"
                        value = "true"
                    }
                }
                // "true" is renamed to extendedWarranty; "1" keeps this parameter and also adds
                // extendedWarranty=true.
                paramKey == "manufacturerWarrantyDurationMin" -> {
                    if ("true".equals(value, true)) paramKey = "extendedWarranty"
                    if ("1".equals(value, true)) searchParams["extendedWarranty"] = "true"
                }
            }

            // A range such as "2__4" becomes doorsMin=2 and doorsMax=4.
            if ("doors".equals(paramKey, true) && value.contains("__")) {
                paramKey = "doorsMin__doorsMax"
            }

            // Composite keys are split into one parameter per part.
            if (paramKey.contains("__")) {
                // Keys and values are paired by position up to the shorter list, so extra parts on
                // either side are ignored.
                val paramsKeys = paramKey.split("__".toRegex());
                val paramsValues = value.split("__".toRegex());
                val paramsKeysValues = minOf(paramsKeys.size, paramsValues.size)
                if (paramsKeysValues > 0) {
                    for (i in 0 until paramsKeysValues) {
                        searchParams.put(paramsKeys[i], paramsValues[i]);
                    }
                }
            } else {
                searchParams[paramKey] = value
            }
        }

        // Build query for model
        if (brands.isNotEmpty() || models.isNotEmpty() || generations.isNotEmpty()) {
            val brandsModelsToSet = mutableListOf<String>()

            // Each generation has at least two ":" parts; its make and make:model are removed, so
            // only the most precise choice is sent. E.g. makes {A, B}, models {A:X}, no generation
            // gives "A:X;B".
            for (generation in generations) {
                brands.remove(generation.split(":")[0])
                models.remove("${generation.split(":")[0]}:${generation.split(":")[1]}")
            }
            brandsModelsToSet.addAll(generations)

            for (model in models) {
                brands.remove(model.split(":")[0])
            }
            brandsModelsToSet.addAll(models)
            brandsModelsToSet.addAll(brands)
            // Replaces any makesModelsCommercialNames set in the loop above.
            searchParams["makesModelsCommercialNames"] = brandsModelsToSet.joinToString(";")
        }

        when (vehicleResearch.category.value) {
            "scooter" -> searchParams["categories"] = "SCOOTER"
            "quad" -> searchParams["categories"] = "QUAD"
        }

        // Parameters whose value is empty are not sent.
        return HashMap(searchParams.filterValues { value -> value.isNotEmpty() })
    }
}

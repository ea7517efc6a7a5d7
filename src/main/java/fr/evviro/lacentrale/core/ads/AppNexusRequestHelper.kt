/*
 * Adds AppNexus custom keywords to a native ad request, derived from a vehicle search. A category
 * label of SCOOTER or QUAD adds a fixed category code. Then each answer-map entry with a non-null
 * criterion and answer list is routed by the criterion value to make, model or category keywords,
 * with keys read from string resources. Make and model values are lowercased with spaces turned
 * into underscores, and categories are mapped to numeric codes, dropping unknown ones. Nothing is
 * added when the search or its answer map is null.
 */
package fr.evviro.lacentrale.core.ads

import android.content.Context

import com.appnexus.opensdk.NativeAdRequest

import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.lacentrale.R

object AppNexusRequestHelper {
    fun addCustomKeywords(context: Context, adRequest: NativeAdRequest, vehicleResearch: VehicleResearch?) {
        vehicleResearch?.criteriaAnswerMap?.run {
            (vehicleResearch.category)?.label?.let {
                when (it) {
                    "SCOOTER" -> adRequest.addCustomKeywords(context.getString(R.string.appnexus_kv_categorie), "71")
                    "QUAD" -> adRequest.addCustomKeywords(context.getString(R.string.appnexus_kv_categorie), "70")
                }
            }
            // Entries with a null criterion or a null answer list are skipped, and criterion
            // values other than the four below add nothing.
            filter { (criteria, answer) -> criteria != null && answer != null }
                .forEach { (criteria, answer) ->
                    when (criteria.value) {
                        "makes" -> {
                            answer.forEach { criteriaAnswer ->
                                criteriaAnswer?.value?.let {
                                    // For example, a make of Alfa Romeo is sent as alfa_romeo
                                    // under the make key.
                                    adRequest.addCustomKeywords(
                                        context.getString(R.string.appnexus_kv_marq),
                                        it.toLowerCase().replace(" ", "_")
                                    )
                                }
                            }
                        }

                        "makesModelsCommercialNames" -> {
                            answer.forEach { criteriaAnswer ->
                                criteriaAnswer?.value?.let {
                                    // The part before the first double underscore is the make, so
                                    // "Land Rover__Range Rover" sends land_rover.
                                    adRequest.addCustomKeywords(
                                        context.getString(R.string.appnexus_kv_marq),
                                        it.split(BRAND_MODEL_SEPARATOR_REGEX)[0].toLowerCase().replace(" ", "_")
                                    )
                                    // A value ending in a double underscore holds a make only and
                                    // adds no model; otherwise the second part is the model,
                                    // range_rover in the example above.
                                    if (!(it.endsWith("__"))) {
                                        adRequest.addCustomKeywords(
                                            context.getString(R.string.appnexus_kv_model),
                                            it.split(BRAND_MODEL_SEPARATOR_REGEX)[1].toLowerCase().replace(" ", "_")
                                        )
                                    }
                                }
                            }
                        }

                        "models" -> {
                            answer.forEach { criteriaAnswer ->
                                criteriaAnswer?.value?.let {
                                    // Only the second colon-separated part becomes the model, so
                                    // "peugeot:308" sends 308, and a value without a colon adds no
                                    // model.
                                    with(it.split(MODEL_SEPARATOR_REGEX)) {
                                        if (this.size > 1) {
                                            adRequest.addCustomKeywords(
                                                context.getString(R.string.appnexus_kv_model),
                                                this[1].toLowerCase().replace(" ", "_")
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        "categories" -> {
                            answer.forEach { criteriaAnswer ->
                                criteriaAnswer?.value?.let {
                                    // One value can hold several comma-separated categories, each
                                    // adding its own code, so "CITADINE,BERLINE" adds 40 and 41,
                                    // and unknown labels are dropped.
                                    it.split(CATEGORY_SEPARATOR_REGEX).asSequence()
                                        .map(::categToCode)
                                        .filterNotNull()
                                        .forEach { code ->
                                            adRequest.addCustomKeywords(context.getString(R.string.appnexus_kv_categorie), code)
                                        }
                                }
                            }
                        }
                    }
                }
        }
    }

    // Maps a category label to its AppNexus category code, null when unknown
    private fun categToCode(categ: String) = when (categ) {
        "SPORTIVE" -> "68"
        "CUSTOM" -> "60"
        "SUV_4X4_CROSSOVER" -> "47"
        "CITADINE" -> "40"
        "CABRIOLET" -> "46"
        "MONOSPACE" -> "44"
        "BREAK" -> "43"
        "GT" -> "63"
        "COUPE" -> "45"
        "MINI_MOTO" -> "64"
        "ROADSTER" -> "62"
        "TRAIL" -> "67"
        "BERLINE" -> "41"
        "OFFROAD" -> "61"
        "PICK_UP" -> "50"
        "SUPERMOTARD" -> "66"
        "MOBYLETTE" -> "65"
        "FOURGONNETTE" -> "85"
        "FOURGON_AMENAGE" -> "507"
        "FOURGONS_MOINS_DE_3_5_T" -> "81"
        "CAMIONS_PLUS_DE_3_5_T" -> "83"
        "BUS_ET_MINIBUS" -> "82"
        "CARAVANES" -> "423"
        "SIDE_CARS" -> "69"
        "VOITURES_SOCIETES_COMMERCIALES" -> "80"
        "CAPUCINE" -> "510"
        "PROFILE" -> "506"
        "INTEGRAL" -> "508"
        "VOITURE_SANS_PERMIS" -> "48"
        else -> null
    }

    private val CATEGORY_SEPARATOR_REGEX = Regex(",")
    private val MODEL_SEPARATOR_REGEX = Regex(":")
    private val BRAND_MODEL_SEPARATOR_REGEX = Regex("__")
}

/*
 * Turns a stored saved search, whose criteria are a flat map of string keys and values, into a
 * ResearchFavorite that holds its answers as JSON. fromSavedSearch first picks a category from the
 * "vertical" entry and loads it with CategoryDao. It then merges min/max key pairs through
 * mapMinMaxCriteria and rewrites single keys, such as unit changes, renamed keys and split
 * make/model strings. Each remaining key is matched to a Criteria, and each value to a stored
 * CriteriaAnswer or a built fallback, using the category id. The answers, keyed by criteria label,
 * are serialized with GSON.
 */
package fr.evviro.lacentrale.service.search.saved

import fr.evviro.common.core.criteria.Criteria
import fr.evviro.common.core.criteria.CriteriaAnswer
import fr.evviro.common.db.converter.toCategory
import fr.evviro.common.db.converter.toCriteriaAnswer
import fr.evviro.common.db.converter.toCriteria
import fr.evviro.common.db.dao.CategoryDao
import fr.evviro.common.db.dao.CriteriaAnswerDao
import fr.evviro.common.db.dao.CriteriaDao
import fr.evviro.common.utils.CriteriaUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.model.Answers
import fr.evviro.lacentrale.model.ResearchFavorite

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class SavedSearchMapper @Inject constructor(
    private val criteriaDao: CriteriaDao,
    private val criteriaAnswerDao: CriteriaAnswerDao,
    private val categoryDao: CategoryDao
) {
    fun fromSavedSearch(savedSearch: SavedSearch) : ResearchFavorite {
        val researchFavorite = ResearchFavorite()
        researchFavorite.uuid = savedSearch.uuid
        // The creation date must match DATE_FORMAT and is read as UTC; a string that does not
        // match makes parse throw.
        researchFavorite.date = DATE_FORMAT.parse(savedSearch.creationDate)

        // A missing vertical and the two truck verticals all map to "auto", "mobileHome" maps to
        // "loisir", and any other vertical is used as the category value unchanged.
        researchFavorite.category = when(savedSearch.criteria["vertical"] as String?) {
            null -> "auto"
            "carTruck", "truck" -> "auto"
            "mobileHome" -> "loisir"
            else -> savedSearch.criteria["vertical"] as String
        }

        val answers = Answers()

        // Takes the first category row whose value equals the chosen category string; its id
        // scopes every criteria lookup below.
        answers.category = categoryDao.queryBuilder().apply {
            where().eq("value", researchFavorite.category)
        }.queryForFirst().toCategory()
        answers.criteriaAnswers = hashMapOf()

        val criterias = answers.criteriaAnswers

        // Each entry can expand to several (criteria name, values) pairs, or be renamed.
        // Dimensions are divided by 1000, so "2500" becomes "2.5". "regions" and "visitPlaces"
        // both end up under zipCode__zipCodeDistance.
        val criteriasList = mapMinMaxCriteria(savedSearch.criteria)
            .toMutableMap().apply { remove("vertical") }
            .flatMap { entry ->
                when(entry.key) {
                    "pictures360Exterieur" -> listOf("picturesCountMin" to listOf("PICTURES_360_EXTERIEUR"))
                    "heightMax" -> listOf(entry.key to listOf(entry.value.toDouble() / 1000.0).map(Double::toString))
                    "widthMax" -> listOf(entry.key to listOf(entry.value.toDouble() / 1000.0).map(Double::toString))
                    "lengthMax" -> listOf(entry.key to listOf(entry.value.toDouble() / 1000.0).map(Double::toString))
                    "extendedWarranty" -> listOf("manufacturerWarrantyDurationMin" to listOf(entry.value))
                    "regions" -> listOf("zipCode__zipCodeDistance" to listOf(mapDistricts(entry.value)))
                    "makesModelsCommercialNames" -> splitMakesModelsCommercialNames(entry)
                    "visitPlaces" -> listOf("zipCode__zipCodeDistance" to listOf(entry.value))
                    "energies" -> listOf(entry.key to entry.value.split(",").map {
                        // Variant energies are folded into broader values, and distinct removes
                        // the repeats, so "HYBRID_ESSENCE_ELECTRIC,HYBRID_DIESEL_ELECTRIC" gives
                        // ["HYBRID"].
                        when (it) {
                            "HYBRID_ESSENCE_ELECTRIC" -> "HYBRID"
                            "BICARBURATION_ESSENCE_GNV" -> "OTHER"
                            "HYBRID_DIESEL_ELECTRIC" -> "HYBRID"
                            "AIR" -> "OTHER"
                            "BIO" -> "OTHER"
                            "HYDROGEN" -> "OTHER"
                            else -> it
                        }
                    }.distinct())
                    else -> listOf(entry.key to entry.value.split(","))
                }
            }
            .filterNot {
                // For the scooter category (case-insensitive), any "categories" pair is dropped
                // before lookup.
                answers.category.value.equals("scooter", true)
                        && "categories".equals(it.first, true)
            }
            .map { filter ->
                val (name, values) = filter
                // A criteria is matched by its type and the category id; a miss is only logged
                // here, and the pair is removed further down.
                val criteria = criteriaDao.queryBuilder().apply {
                    where().eq("type", name).and().eq("category", answers.category.id)

                }.queryForFirst()
                if (criteria == null)
                    Timber.e("Failed to find a criteria for categ {{%s}} and name {{%s}}", answers.category.value, name)

                // "categories" is dropped when it selects every default value
                val kCriteria = if ("categories".equals(name, false) && criteria != null
                    && criteria.defaultValue != null
                    && criteria.defaultValue.split(",").subtract(values).size == 0)
                    null
                else
                    criteria
                // Pairs whose converted criteria is null are removed by filterNotNull, so
                // unmatched or all-default filters never reach the answers map.
                val kCategory = kCriteria.toCriteria()


                if (kCategory == null) null else kCategory to values
            }.filterNotNull()

        // Answers are keyed by criteria label, so two pairs that resolve to the same criteria, as
        // regions and visitPlaces can, leave only the last one in the map.
        criterias.putAll(criteriasList.map {
            val (cat, answers) = it
            cat.label to answers.map { value ->
                val criteriaAnswer = criteriaAnswerDao.queryBuilder().apply {
                    where().eq("criteria", cat.id).and().eq("value", value)
                }.queryForFirst()


                // A stored answer matching the criteria id and the exact value is preferred; the
                // when below builds one only when none is found.
                criteriaAnswer.toCriteriaAnswer()
                    ?: when {
                        cat.viewType == Criteria.ViewType.minMax || cat.viewType == Criteria.ViewType.priceSelection -> {
                            // Range criteria get their answer from the merged "min__max" string,
                            // using the criteria's grouping, separator and unit settings.
                            CriteriaUtils.buildMinMaxCriteriaAnswer(cat, value, cat.viewParams.groupingSize, cat.viewParams.separator, cat.viewParams.unit)
                        }
                        cat.value == "models" || cat.value == "generation" -> CriteriaAnswer().apply {
                            criteria = cat
                            // Model and generation values are colon-joined paths, so "A:B" is
                            // labelled "B" while keeping the full value.
                            label = value.split(":").last()
                            this.value = value
                        }
                        cat.value == "zipCode__zipCodeDistance" -> CriteriaAnswer().apply {
                            criteria = cat
                            // The label is the zip code part before "__", so "75001__20" shows
                            // "75001".
                            label = value.split("__").first()
                            this.value = value
                        }
                        // The 360-picture marker stored under picturesCountMin becomes a
                        // boolean-style answer with value "true".
                        cat.value == "picturesCountMin" && value == "PICTURES_360_EXTERIEUR" -> CriteriaAnswer().apply {
                            criteria = cat
                            label = "360°"
                            this.value = "true"
                        }
                        else -> CriteriaAnswer().apply {
                            criteria = cat
                            label = value
                            this.value = value
                        }
                    }
            }

        })


        // Only the answers JSON carries the criteria; the favorite holds no other copy of them.
        researchFavorite.jsonCriteriaAnswers = LaCentraleApplication.GSON.toJson(answers)

        return researchFavorite
    }


    /**
     * Entries are separated by ";" and their parts by ":". "A:B:C;A:D" gives makes {A}, models
     * {A:B, A:D} and generation {A:B:C}; a generation keeps its full path. Sets remove duplicates,
     * so the order of each list is not fixed, and empty groups are left out.
     */
    private fun splitMakesModelsCommercialNames(makesModelsCommercialNames: Map.Entry<String, String>) : List<Pair<String, List<String>>> {
        val models = hashSetOf<String>()
        val makes = hashSetOf<String>()
        val generations = hashSetOf<String>()

        makesModelsCommercialNames.value.split(";").forEach {
            val splitted = it.split(":")
            if(splitted.size > 2) {
                generations.add(it)
            }
            if(splitted.size > 1) {
                models.add("${splitted[0]}:${splitted[1]}")
            }
            makes.add(splitted[0])
        }

        val result = mutableListOf<Pair<String, List<String>>>()
        if(makes.isNotEmpty()) {
            result.add("makes" to makes.toMutableList())
        }
        if(models.isNotEmpty()) {
            result.add("models" to models.toMutableList())
        }
        if(generations.isNotEmpty()) {
            result.add("generation" to generations.toMutableList())
        }

        return result
    }

    /**
     * Works on a copy, so the caller's map is left unchanged; each listed pair becomes a single
     * "min__max" entry.
     */
    private fun mapMinMaxCriteria(criterias: Map<String, String>): Map<String, String> {
        val mappedCriteria = HashMap(criterias)
        mappedCriteria.replaceMinMaxCriteria("priceMin", "priceMax")
        mappedCriteria.replaceMinMaxCriteria("yearMin", "yearMax")
        mappedCriteria.replaceMinMaxCriteria("mileageMin", "mileageMax")
        mappedCriteria.replaceMinMaxCriteria("ratedHorsePowerMin", "ratedHorsePowerMax")
        mappedCriteria.replaceMinMaxCriteria("powerDINMin", "powerDINMax")
        mappedCriteria.replaceMinMaxCriteria("co2Min", "co2Max")
        mappedCriteria.replaceMinMaxCriteria("cubicMin", "cubicMax")
        mappedCriteria.replaceMinMaxCriteria("bedsMin", "bedsMax")
        mappedCriteria.replaceMinMaxCriteria("zipCode", "zipCodeDistance")
        return mappedCriteria
    }

    /**
     * Both keys are always removed. With only priceMin=1000 the new entry is "priceMin__priceMax"
     * = "1000__"; when both are absent or empty, no entry is added.
     */
    private fun HashMap<String, String>.replaceMinMaxCriteria(minKey: String, maxKey: String) {
        val minValue = this.remove(minKey) ?: ""
        val maxValue = this.remove(maxKey) ?: ""
        if (minValue.isNotEmpty() || maxValue.isNotEmpty())
            this["${minKey}__${maxKey}"] = "${minValue}__${maxValue}"
    }

    companion object {
        /**
         * The trailing Z is matched as a literal character, so the UTC time zone must be set
         * explicitly.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.FRANCE).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        /**
         * Each comma-separated region code is replaced by its department list. Unknown codes are
         * skipped, so input with only unknown codes returns an empty string.
         */
        private fun mapDistricts(value: String): String {
            return value
                .split(",")
                .mapNotNull(districtMap::get)
                .joinToString(",")
        }

        private val districtMap: Map<String, String> = mapOf(
            "FR-ARA" to "03,15,43,63,01,07,26,38,42,63,69,73,74",
            "FR-BFC" to "21,25,39,58,70,71,89,90",
            "FR-BRE" to "22,29,35,56",
            "FR-CVL" to "18,28,36,37,41,45",
            "FR-COR" to "20",
            "FR-GES" to "08,10,51,52,54,55,57,67,68,88",
            "FR-HDF" to "02,59,60,62,80",
            "FR-IDF" to "91,92,93,94,95,75,77,78",
            "FR-NOR" to "14,27,50,61,76",
            "FR-NAQ" to "16,17,19,23,24,33,40,47,64,79,86,87",
            "FR-OCC" to "09,11,12,30,31,32,34,46,48,65,66,81,82",
            "FR-PDL" to "44,49,53,72,85",
            "FR-PAC" to "04,05,06,13,83,84"
        )
    }
}

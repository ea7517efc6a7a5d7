/*
 * Fetches the makes, models or commercial names available for a vehicle search and returns them as
 * a Brand list. buildUrl narrows the query to the makes and models already chosen in the search
 * criteria. handleExtraParameters picks the depth through Level, and onDataDownloaded converts the
 * aggs wrapper of the parsed reply.
 */
package fr.evviro.lacentrale.service.request.network

import android.content.Context

import com.google.gson.Gson

import fr.evviro.common.core.brand.Brand
import fr.evviro.common.core.research.VehicleResearch
import fr.evviro.common.service.request.UrlBuilder
import fr.evviro.common.service.request.network.CAnnounceIdsRequest
import fr.evviro.lacentrale.LaCentraleApplication

import java.io.InputStream
import java.io.InputStreamReader

class BrandsModelsRequest(
        context: Context,
        vehicleResearch: VehicleResearch,
        token: String,
        private val level: Level
        ) : CAnnounceIdsRequest<List<Brand>>(context,
        "aggregations",
        vehicleResearch) {

    val gson: Gson = LaCentraleApplication.GSON

    init {
        addHeader("x-api-key", "YOUR_API_KEY")
        addHeader("Authorization", "BEARER $token")
    }

    override fun onDataDownloaded(data: InputStream): List<Brand>? {
        val response = gson.fromJson<BrandsModelsResponse>(InputStreamReader(data), BrandsModelsResponse::class.java)
        // Returns null, not an empty list, when the body parses to nothing or has no aggs.
        return  if(response != null && response.aggs != null) {
            response.aggs!!.toBrandArrayList()
        } else {
            null
        }
    }

    override fun buildUrl(urlBuilder: UrlBuilder) {
        super.buildUrl(urlBuilder)
        // Drops any makesModelsCommercialNames value set by super.buildUrl. If nothing is
        // collected below, the request is sent without that parameter.
        urlBuilder.removeParameter("makesModelsCommercialNames")
        val acceptableMakes = HashSet<String>()
        val acceptableModels = HashSet<String>()
        // collect the selected makes and models from the criteria
        run stop@{vehicleResearch.criterias.forEach { criteria ->
            // if MAKE criteria are selected, only get models for these
            if (criteria.value.equals("makes", ignoreCase = true)
                    && (level == Level.MODEL || level == Level.GENERATION)) {
                // Reached only at MODEL or GENERATION level, so a BRAND request is never narrowed
                // by make.
                val answers = vehicleResearch.getCriteriaAnswers(criteria)
                if (answers != null && answers.size > 0) {
                    answers.forEach { answer ->
                        acceptableMakes.add(answer.value)
                    }
                }
            }

            if (criteria.value.equals("models", ignoreCase = true)
                    && level == Level.GENERATION) {
                // Selected models narrow only GENERATION requests.
                val answers = vehicleResearch.getCriteriaAnswers(criteria)
                if (answers != null && answers.size > 0) {
                    answers.forEach { answer ->
                        acceptableModels.add(answer.value)
                    }
                }
            }
        }}
        // Guarantees that at least one entry is appended, so the builder is never empty when
        // deleteCharAt cuts the trailing separator.
        if(acceptableMakes.isNotEmpty() || acceptableModels.isNotEmpty()) {
            with(StringBuilder()) {
                acceptableModels.forEach { model ->
                    this.append(model)
                    this.append(";")
                    // a model value starts with its make, which is then not sent on its own
                    val parts = model.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // Removes the text before the first colon from the makes. For example, model
                    // "M:N" removes make "M", so a make already covered by a model is not sent
                    // twice.
                    acceptableMakes.remove(parts[0])
                }

                acceptableMakes.forEach { make ->
                    this.append(make)
                    this.append(";")
                }
                // Example: makes {M, P} and models {M:N} give "M:N;P" once the last semicolon is
                // cut. Because both are HashSets, the entries may come out in any order.
                val modelsMakes = this.deleteCharAt(this.length - 1).toString()
                urlBuilder.addParameter("makesModelsCommercialNames", modelsMakes)
            }
        }
    }

    override fun handleExtraParameters(urlBuilder: UrlBuilder) {
        urlBuilder.addParameter("aggregations", level.param)
    }

    /**
     * Each param value is sent as the "aggregations" parameter and sets how deep the results go.
     */
    enum class Level(val param: String) {
        BRAND("MAKE"),
        MODEL("MAKE_MODEL"),
        GENERATION("MAKE_MODEL_COMMERCIAL_NAME")
    }
}

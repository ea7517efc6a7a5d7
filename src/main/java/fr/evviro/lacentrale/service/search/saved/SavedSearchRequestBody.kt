/*
 * Request payload that pairs a criteria map with a type, which defaults to "SEARCH".
 */
package fr.evviro.lacentrale.service.search.saved

data class SavedSearchRequestBody(
    val criteria: Map<String, Any>,
    val type: String = "SEARCH"
)

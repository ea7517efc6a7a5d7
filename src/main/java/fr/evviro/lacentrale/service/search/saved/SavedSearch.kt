/*
 * Saved-search record from the API, with its criteria held as string pairs.
 */
package fr.evviro.lacentrale.service.search.saved

data class SavedSearch(
    val frequency: String,
    val userCorrelationId: String,
    val ttl: Int,
    val uuid: String,
    val creationDate: String,
    val type: String,
    val criteria: Map<String, String>
)

/*
 * Wraps the list of saved searches that getSavedSearches returns as one response body.
 */
package fr.evviro.lacentrale.service.search.saved

data class SavedSearchWrapper(
        val items: List<SavedSearch>
)

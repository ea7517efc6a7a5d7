/*
 * Error raised when sending a new saved search to the API fails.
 */
package fr.evviro.lacentrale.service.search.saved

class SaveSearchException(
    override val message: String? = null,
    override val cause: Throwable? = null
) : Exception(message, cause)

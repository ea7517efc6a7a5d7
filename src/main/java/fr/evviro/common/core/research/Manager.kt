package fr.evviro.common.core.research

/**
 * An in-memory registry filled from the database at start (LoadManagersRequest) and emptied by
 * reset().
 */
interface Manager {
    fun reset()

    val isInitialized: Boolean
}

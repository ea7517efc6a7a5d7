package fr.evviro.common.db;

/**
 * Marks the OrmLite entities of the system tables.
 */
public interface Persistable {
}

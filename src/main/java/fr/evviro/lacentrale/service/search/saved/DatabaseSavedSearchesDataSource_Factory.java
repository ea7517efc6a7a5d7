/*
 * Supplies DatabaseSavedSearchesDataSource objects through one enum constant; get constructs a
 * fresh data source on every call, needing no dependencies.
 */
package fr.evviro.lacentrale.service.search.saved;

import dagger.internal.Factory;

public enum DatabaseSavedSearchesDataSource_Factory
    implements Factory<DatabaseSavedSearchesDataSource> {
  INSTANCE;

  public static Factory<DatabaseSavedSearchesDataSource> create() {
    return INSTANCE;
  }

  @Override
  public DatabaseSavedSearchesDataSource get() {
    return new DatabaseSavedSearchesDataSource();
  }
}

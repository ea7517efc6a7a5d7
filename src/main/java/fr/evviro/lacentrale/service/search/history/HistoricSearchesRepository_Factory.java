/*
 * Supplies HistoricSearchesRepository objects through one enum constant whose get builds a new
 * repository per call, with no dependencies.
 */
package fr.evviro.lacentrale.service.search.history;

import dagger.internal.Factory;

public enum HistoricSearchesRepository_Factory implements Factory<HistoricSearchesRepository> {
  INSTANCE;

  public static Factory<HistoricSearchesRepository> create() {
    return INSTANCE;
  }

  @Override
  public HistoricSearchesRepository get() {
    return new HistoricSearchesRepository();
  }
}

/*
 * Supplies OfflineFavoritesDataSource, which takes no dependencies; the single enum constant is
 * shared, but every get call constructs a new data source.
 */
package fr.evviro.lacentrale.service.favorite;

import dagger.internal.Factory;

public enum OfflineFavoritesDataSource_Factory implements Factory<OfflineFavoritesDataSource> {
  INSTANCE;

  @Override
  public OfflineFavoritesDataSource get() {
    return new OfflineFavoritesDataSource();
  }

  public static Factory<OfflineFavoritesDataSource> create() {
    return INSTANCE;
  }
}

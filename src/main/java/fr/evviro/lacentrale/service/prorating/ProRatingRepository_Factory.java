/*
 * Dagger factory that builds a new ProRatingRepository on each get() from one API service
 * provider, asking that provider again every time; create() is a static shortcut for the
 * constructor.
 */
package fr.evviro.lacentrale.service.prorating;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProRatingRepository_Factory implements Factory<ProRatingRepository> {
  private final Provider<ProRatingApiService> proRatingApiServiceProvider;

  public ProRatingRepository_Factory(Provider<ProRatingApiService> proRatingApiServiceProvider) {
    this.proRatingApiServiceProvider = proRatingApiServiceProvider;
  }

  @Override
  public ProRatingRepository get() {
    return new ProRatingRepository(proRatingApiServiceProvider.get());
  }

  public static Factory<ProRatingRepository> create(
      Provider<ProRatingApiService> proRatingApiServiceProvider) {
    return new ProRatingRepository_Factory(proRatingApiServiceProvider);
  }
}

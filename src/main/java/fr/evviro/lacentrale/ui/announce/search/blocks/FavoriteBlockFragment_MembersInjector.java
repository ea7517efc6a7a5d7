/*
 * Fills the two repository fields of a FavoriteBlockFragment from providers held since
 * construction, so injectMembers must run on an instance before it reads
 * classifiedDetailRepository or favoritesRepository.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository;
import fr.evviro.lacentrale.service.favorite.FavoritesRepository;

import javax.inject.Provider;

public final class FavoriteBlockFragment_MembersInjector implements MembersInjector<FavoriteBlockFragment> {
  private final Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  public FavoriteBlockFragment_MembersInjector(
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    this.classifiedDetailRepositoryProvider = classifiedDetailRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  /**
   * Static factory that does what the constructor does and returns the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<FavoriteBlockFragment> create(
      Provider<ClassifiedDetailRepository> classifiedDetailRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider) {
    return new FavoriteBlockFragment_MembersInjector(classifiedDetailRepositoryProvider, favoritesRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoriteBlockFragment instance) {
    // A null target fails fast with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers again, so injecting twice may assign different objects,
    // depending on how the providers are scoped.
    instance.classifiedDetailRepository = classifiedDetailRepositoryProvider.get();
    instance.favoritesRepository = favoritesRepositoryProvider.get();
  }
}

/*
 * Sets AnnounceFavoriteItemView's rxBus field from a provider. injectMembers checks the instance
 * for null before writing, while injectRxBus writes the field directly, so a null instance there
 * throws on the assignment.
 */
package fr.evviro.lacentrale.ui.favorite.listing.view;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

public final class AnnounceFavoriteItemView_MembersInjector
    implements MembersInjector<AnnounceFavoriteItemView> {
  private final Provider<RxBus> rxBusProvider;

  public AnnounceFavoriteItemView_MembersInjector(Provider<RxBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<AnnounceFavoriteItemView> create(Provider<RxBus> rxBusProvider) {
    return new AnnounceFavoriteItemView_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(AnnounceFavoriteItemView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Fetches a fresh value from the provider on each call; it does not reuse one from an earlier
   * injection.
   */
  public static void injectRxBus(AnnounceFavoriteItemView instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}

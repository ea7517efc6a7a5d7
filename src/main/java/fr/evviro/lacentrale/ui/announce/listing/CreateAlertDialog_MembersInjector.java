/*
 * Injects the RxBus field of a CreateAlertDialog from a Dagger provider. This happens either
 * through injectMembers on an injector that holds the provider, or through the static injectRxBus
 * with a provider passed in.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

public final class CreateAlertDialog_MembersInjector implements MembersInjector<CreateAlertDialog> {
  private final Provider<RxBus> rxBusProvider;

  public CreateAlertDialog_MembersInjector(Provider<RxBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<CreateAlertDialog> create(Provider<RxBus> rxBusProvider) {
    return new CreateAlertDialog_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(CreateAlertDialog instance) {
    // A null dialog fails here with a descriptive message rather than at the field write; the
    // static method below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectRxBus(CreateAlertDialog instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}

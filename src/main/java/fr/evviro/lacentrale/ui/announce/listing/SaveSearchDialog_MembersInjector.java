/*
 * Fills the dialog's two injected fields from providers. injectMembers sets both at once and
 * rejects a null instance with a NullPointerException. The static helpers set one field each and
 * do no null check.
 */
package fr.evviro.lacentrale.ui.announce.listing;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

public final class SaveSearchDialog_MembersInjector implements MembersInjector<SaveSearchDialog> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public SaveSearchDialog_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.rxBusProvider = rxBusProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<SaveSearchDialog> create(Provider<RxBus> rxBusProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new SaveSearchDialog_MembersInjector(rxBusProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(SaveSearchDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether the dialog gets a shared or a fresh instance
    // rests on the provider's scope.
    instance.rxBus = rxBusProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectRxBus(SaveSearchDialog instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectTrackingHelper(SaveSearchDialog instance,
      Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

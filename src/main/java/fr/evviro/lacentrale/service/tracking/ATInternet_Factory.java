/*
 * Dagger factory for ATInternet. Each get builds a new instance from a Context and a tracking
 * action handler, both taken from their providers at call time. Whether the same handler is shared
 * across instances depends on the handler provider passed in, not on this factory.
 */
package fr.evviro.lacentrale.service.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ATInternet_Factory implements Factory<ATInternet> {
  private final Provider<Context> contextProvider;

  private final Provider<ATInternetTrackingActionHandler> atInternetTrackingActionHandlerProvider;

  public ATInternet_Factory(Provider<Context> contextProvider,
      Provider<ATInternetTrackingActionHandler> atInternetTrackingActionHandlerProvider) {
    this.contextProvider = contextProvider;
    this.atInternetTrackingActionHandlerProvider = atInternetTrackingActionHandlerProvider;
  }

  @Override
  public ATInternet get() {
    return new ATInternet(contextProvider.get(), atInternetTrackingActionHandlerProvider.get());
  }

  public static Factory<ATInternet> create(Provider<Context> contextProvider,
      Provider<ATInternetTrackingActionHandler> atInternetTrackingActionHandlerProvider) {
    return new ATInternet_Factory(contextProvider, atInternetTrackingActionHandlerProvider);
  }
}

/*
 * Injects a ResearchHistoryItemView with an RxBus and a Gson taken from Dagger providers.
 * injectMembers sets both, bus first, while each static helper sets one field for callers that
 * hold only that provider.
 */
package fr.evviro.lacentrale.ui.history.listing.view;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

/**
 * Fills the recent search tile's bus and Gson from their providers.
 */
public final class ResearchHistoryItemView_MembersInjector implements MembersInjector<ResearchHistoryItemView> {
  /**
   * Kept as providers and queried on every injection, never cached here.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<Gson> gsonProvider;

  public ResearchHistoryItemView_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<Gson> gsonProvider) {
    this.rxBusProvider = rxBusProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ResearchHistoryItemView> create(Provider<RxBus> rxBusProvider,
      Provider<Gson> gsonProvider) {
    return new ResearchHistoryItemView_MembersInjector(rxBusProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ResearchHistoryItemView instance) {
    // Fails fast on a null view, before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxBus = rxBusProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectRxBus(ResearchHistoryItemView instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Sets the Gson alone, leaving the bus as it was.
   */
  public static void injectGson(ResearchHistoryItemView instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}

/*
 * Fills the four @Inject fields of InitIntentService (preferences, the JSON data request, the
 * managers request and the RxBus) from providers held by this injector. injectMembers sets all
 * four in one pass, while each static inject method sets one field from a provider the caller
 * passes in. Every assignment calls the provider's get at that moment, so the service receives
 * whatever the providers yield at injection time.
 */
package fr.evviro.lacentrale.service.init;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.request.db.LoadJsonDataRequest;
import fr.evviro.lacentrale.service.request.db.LoadManagersRequest;
import fr.evviro.lacentrale.utils.PreferencesUtils;

import javax.inject.Provider;

public final class InitIntentService_MembersInjector implements MembersInjector<InitIntentService> {
  private final Provider<PreferencesUtils> preferencesUtilsProvider;

  private final Provider<LoadJsonDataRequest> mLoadJsonDataRequestProvider;

  private final Provider<LoadManagersRequest> mLoadManagersRequestProvider;

  private final Provider<RxBus> rxBusProvider;

  public InitIntentService_MembersInjector(
      Provider<PreferencesUtils> preferencesUtilsProvider,
      Provider<LoadJsonDataRequest> mLoadJsonDataRequestProvider,
      Provider<LoadManagersRequest> mLoadManagersRequestProvider,
      Provider<RxBus> rxBusProvider) {
    this.preferencesUtilsProvider = preferencesUtilsProvider;
    this.mLoadJsonDataRequestProvider = mLoadJsonDataRequestProvider;
    this.mLoadManagersRequestProvider = mLoadManagersRequestProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<InitIntentService> create(
      Provider<PreferencesUtils> preferencesUtilsProvider,
      Provider<LoadJsonDataRequest> mLoadJsonDataRequestProvider,
      Provider<LoadManagersRequest> mLoadManagersRequestProvider,
      Provider<RxBus> rxBusProvider) {
    return new InitIntentService_MembersInjector(preferencesUtilsProvider, mLoadJsonDataRequestProvider, mLoadManagersRequestProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(InitIntentService instance) {
    // A null service is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order; if a provider throws, the fields after it keep
    // their previous values.
    instance.preferencesUtils = preferencesUtilsProvider.get();
    instance.mLoadJsonDataRequest = mLoadJsonDataRequestProvider.get();
    instance.mLoadManagersRequest = mLoadManagersRequestProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  /**
   * Sets only preferencesUtils and, unlike injectMembers, has no explicit null check; the other
   * static methods follow the same pattern for their own field.
   */
  public static void injectPreferencesUtils(InitIntentService instance,
      Provider<PreferencesUtils> preferencesUtilsProvider) {
    instance.preferencesUtils = preferencesUtilsProvider.get();
  }

  public static void injectMLoadJsonDataRequest(InitIntentService instance,
      Provider<LoadJsonDataRequest> mLoadJsonDataRequestProvider) {
    instance.mLoadJsonDataRequest = mLoadJsonDataRequestProvider.get();
  }

  public static void injectMLoadManagersRequest(InitIntentService instance,
      Provider<LoadManagersRequest> mLoadManagersRequestProvider) {
    instance.mLoadManagersRequest = mLoadManagersRequestProvider.get();
  }

  public static void injectRxBus(InitIntentService instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}

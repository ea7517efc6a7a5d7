/*
 * Fills the three injected fields of AnnounceSearchFragment from providers. injectMembers takes
 * one value from each provider and assigns it straight to the fragment's package-visible fields,
 * which is why those fields are not private. The static inject methods set a single field the same
 * way. create is a factory equal to calling the constructor.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import dagger.MembersInjector;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

public final class AnnounceSearchFragment_MembersInjector implements MembersInjector<AnnounceSearchFragment> {
  private final Provider<CategoryRegistryManager> categoryRegistryManagerProvider;
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;
  private final Provider<RxBus> rxBusProvider;

  public AnnounceSearchFragment_MembersInjector(
      Provider<CategoryRegistryManager> categoryRegistryManagerProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<RxBus> rxBusProvider) {
    this.categoryRegistryManagerProvider = categoryRegistryManagerProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<AnnounceSearchFragment> create(
      Provider<CategoryRegistryManager> categoryRegistryManagerProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<RxBus> rxBusProvider) {
    return new AnnounceSearchFragment_MembersInjector(categoryRegistryManagerProvider, vehicleResearchManagerProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(AnnounceSearchFragment instance) {
    // Fails at once rather than trying to write fields on a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection; whether the fragment receives a shared or a fresh
    // instance depends on the provider's scope.
    instance.categoryRegistryManager = categoryRegistryManagerProvider.get();
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectCategoryRegistryManager(AnnounceSearchFragment instance,
      Provider<CategoryRegistryManager> categoryRegistryManagerProvider) {
    instance.categoryRegistryManager = categoryRegistryManagerProvider.get();
  }

  public static void injectVehicleResearchManager(AnnounceSearchFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectRxBus(AnnounceSearchFragment instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}

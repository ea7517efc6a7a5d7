/*
 * Assigns the fragment's two injected fields, mCategoryRegistry and rxBus, from Providers given at
 * creation. injectMembers rejects a null instance and then sets both fields. The two static
 * methods each set one field from a Provider passed in with the call.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria;

import dagger.MembersInjector;

import fr.evviro.common.core.research.CategoryRegistryManager;
import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

//@formatter:off
public final class SubCategoriesListingFragment_MembersInjector
    implements MembersInjector<SubCategoriesListingFragment> {
  private final Provider<CategoryRegistryManager> mCategoryRegistryProvider;
  private final Provider<RxBus> rxBusProvider;

  public SubCategoriesListingFragment_MembersInjector(
      Provider<CategoryRegistryManager> mCategoryRegistryProvider,
      Provider<RxBus> rxBusProvider) {
    this.mCategoryRegistryProvider = mCategoryRegistryProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<SubCategoriesListingFragment> create(
      Provider<CategoryRegistryManager> mCategoryRegistryProvider,
      Provider<RxBus> rxBusProvider) {
    return new SubCategoriesListingFragment_MembersInjector(
        mCategoryRegistryProvider, rxBusProvider);
  }

  @Override
  public void injectMembers(SubCategoriesListingFragment instance) {
    // A null fragment fails with a NullPointerException before either Provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Providers again, so whether the same instance is reused depends on how
    // they are bound.
    instance.mCategoryRegistry = mCategoryRegistryProvider.get();
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectMCategoryRegistry(SubCategoriesListingFragment instance,
      Provider<CategoryRegistryManager> mCategoryRegistryProvider) {
    instance.mCategoryRegistry = mCategoryRegistryProvider.get();
  }

  public static void injectRxBus(SubCategoriesListingFragment instance,
      Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }
}

/*
 * Sets the one injected field of CriteriaItemView, mVehicleResearchManager, from a Provider
 * supplied when the injector is created.
 */
package fr.evviro.lacentrale.ui.announce.search.criteria.view;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;

import javax.inject.Provider;

//@formatter:off
public final class CriteriaItemView_MembersInjector implements MembersInjector<CriteriaItemView> {
  private final Provider<VehicleResearchManager> mVehicleResearchManagerProvider;

  public CriteriaItemView_MembersInjector(Provider<VehicleResearchManager> mVehicleResearchManagerProvider) {
    this.mVehicleResearchManagerProvider = mVehicleResearchManagerProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<CriteriaItemView> create(Provider<VehicleResearchManager> mVehicleResearchManagerProvider) {
    return new CriteriaItemView_MembersInjector(mVehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(CriteriaItemView instance) {
    // A null view fails here, before the Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is asked again on every injectMembers call.
    instance.mVehicleResearchManager = mVehicleResearchManagerProvider.get();
  }

}

/*
 * Performs Dagger member injection for CriteriaAnswersActivity, which needs two things: the
 * PinPointHelper declared on the base activity and its own research manager. The base field is
 * handed to BaseActivity_MembersInjector, so writing it stays that injector's job. The activity's
 * own field is set here from its provider.
 */
package fr.evviro.lacentrale.ui.announce.answers;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects the answer host's VehicleResearchManager after the base activity's PinPointHelper.
 */
public final class CriteriaAnswersActivity_MembersInjector implements MembersInjector<CriteriaAnswersActivity> {
  /**
   * Passed whole to the base injector, which calls get() on it there.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  public CriteriaAnswersActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
  }

  public static MembersInjector<CriteriaAnswersActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    // Returns the MembersInjector interface so callers depend only on that type.
    return new CriteriaAnswersActivity_MembersInjector(pinPointHelperProvider, vehicleResearchManagerProvider);
  }

  @Override
  public void injectMembers(CriteriaAnswersActivity instance) {
    // A null instance is rejected before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper goes through its own injector first, as Dagger orders it.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  /**
   * Sets only the subclass field; the base field needs
   * BaseActivity_MembersInjector.injectPinPointHelper.
   */
  public static void injectVehicleResearchManager(CriteriaAnswersActivity instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }
}

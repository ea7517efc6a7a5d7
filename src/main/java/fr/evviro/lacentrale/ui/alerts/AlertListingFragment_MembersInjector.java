/*
 * Sets five fields on an alert listing fragment, each from its own provider: the research manager,
 * the PinPointHelper, the alert helper, the tracking helper and the alert service. Unlike the
 * activity injectors, it writes pinPointHelper directly on the fragment rather than through a base
 * class injector. injectMembers fills all five in one pass, while each static inject method fills
 * a single field from the provider passed to it.
 */
package fr.evviro.lacentrale.ui.alerts;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.alert.AlertHelper;
import fr.evviro.lacentrale.service.request.network.AlertService;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Fills the alert listing fragment's injected fields from their providers.
 */
public final class AlertListingFragment_MembersInjector implements MembersInjector<AlertListingFragment> {
  /**
   * Providers are queried on every injection and their results are not cached here, so a scoped
   * provider hands back its shared instance and an unscoped one a new object.
   */
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AlertHelper> alertHelperProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<AlertService> alertServiceProvider;

  /**
   * Only stores the providers; no get() runs until injection.
   */
  public AlertListingFragment_MembersInjector(Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AlertHelper> alertHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AlertService> alertServiceProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.alertHelperProvider = alertHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.alertServiceProvider = alertServiceProvider;
  }

  /**
   * Wraps the constructor and returns the MembersInjector interface type.
   */
  public static MembersInjector<AlertListingFragment> create(Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AlertHelper> alertHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AlertService> alertServiceProvider) {
    return new AlertListingFragment_MembersInjector(vehicleResearchManagerProvider, pinPointHelperProvider, alertHelperProvider, trackingHelperProvider, alertServiceProvider);
  }

  @Override
  public void injectMembers(AlertListingFragment instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in declaration order; if a provider throws, the fields before it stay set
    // and the later ones keep their previous values.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
    instance.alertHelper = alertHelperProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.alertService = alertServiceProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectVehicleResearchManager(AlertListingFragment instance, Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    // With a null instance, this throws a NullPointerException only when the field is written,
    // after the provider has already been asked for its value.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectPinPointHelper(AlertListingFragment instance, Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  public static void injectAlertHelper(AlertListingFragment instance, Provider<AlertHelper> alertHelperProvider) {
    instance.alertHelper = alertHelperProvider.get();
  }

  public static void injectTrackingHelper(AlertListingFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Writes the same field injectMembers sets last, so calling both leaves whichever value was
   * written later.
   */
  public static void injectAlertService(AlertListingFragment instance, Provider<AlertService> alertServiceProvider) {
    instance.alertService = alertServiceProvider.get();
  }
}

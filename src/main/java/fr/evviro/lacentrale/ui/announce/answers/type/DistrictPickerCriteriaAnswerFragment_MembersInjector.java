/*
 * Fills the fragment's three injected fields from providers. injectMembers takes one value from
 * each provider per call and rejects a null fragment; the static helpers each set a single field,
 * and create only wraps the constructor. Values come from Provider.get at injection time, so
 * whether fragments share an instance depends on how each provider is set up.
 */
package fr.evviro.lacentrale.ui.announce.answers.type;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.core.api.LocationApiService;
import fr.evviro.lacentrale.core.location.LocationManager;

import javax.inject.Provider;

public final class DistrictPickerCriteriaAnswerFragment_MembersInjector implements MembersInjector<DistrictPickerCriteriaAnswerFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<LocationApiService> locationApiServiceProvider;

  public DistrictPickerCriteriaAnswerFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.locationApiServiceProvider = locationApiServiceProvider;
  }

  public static MembersInjector<DistrictPickerCriteriaAnswerFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<LocationApiService> locationApiServiceProvider) {
    return new DistrictPickerCriteriaAnswerFragment_MembersInjector(vehicleResearchManagerProvider, locationManagerProvider, locationApiServiceProvider);
  }

  @Override
  public void injectMembers(DistrictPickerCriteriaAnswerFragment instance) {
    // A null fragment fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order is fixed: the research manager first, then the location manager, then the
    // location API service.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.locationManager = locationManagerProvider.get();
    instance.locationApiService = locationApiServiceProvider.get();
  }

  /**
   * Sets only this field and needs no injector instance, for filling one dependency at a time.
   */
  public static void injectVehicleResearchManager(DistrictPickerCriteriaAnswerFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectLocationManager(DistrictPickerCriteriaAnswerFragment instance,
      Provider<LocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectLocationApiService(DistrictPickerCriteriaAnswerFragment instance,
      Provider<LocationApiService> locationApiServiceProvider) {
    instance.locationApiService = locationApiServiceProvider.get();
  }
}

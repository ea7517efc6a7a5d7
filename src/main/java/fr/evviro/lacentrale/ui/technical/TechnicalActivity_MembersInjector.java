/*
 * Fills a TechnicalActivity's injected fields. injectMembers hands the PinPointHelper provider to
 * the base activity's injector, then reads the data provider and tracking helper and stores them
 * directly. Each static helper sets one of these two fields from a provider, for callers that set
 * fields one at a time.
 */
package fr.evviro.lacentrale.ui.technical;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.data.DataProvider;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the technical sheet activity's injected fields from their providers.
 */
public final class TechnicalActivity_MembersInjector implements MembersInjector<TechnicalActivity> {
  /**
   * Passed on to BaseActivity_MembersInjector; this class never reads it itself.
   */
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<DataProvider> dataProviderProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public TechnicalActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<DataProvider> dataProviderProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.dataProviderProvider = dataProviderProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<TechnicalActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<DataProvider> dataProviderProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new TechnicalActivity_MembersInjector(pinPointHelperProvider, dataProviderProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(TechnicalActivity instance) {
    // Null is rejected before any provider is read or any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // The activity's own fields come after the inherited one, data provider before tracking
    // helper, so a provider that throws here leaves the later field unset.
    instance.dataProvider = dataProviderProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Reads the provider once and assigns only the data provider field.
   */
  public static void injectDataProvider(TechnicalActivity instance, Provider<DataProvider> dataProviderProvider) {
    instance.dataProvider = dataProviderProvider.get();
  }

  public static void injectTrackingHelper(TechnicalActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

/*
 * Injects a LoginActivity in a fixed order, each value from its own provider. The PinPointHelper
 * goes through BaseActivity_MembersInjector, then the presenter is set, then the TrackingHelper.
 * create builds the injector from the three providers. The static injectPresenter and
 * injectTrackingHelper each set one field with no null check, for callers that inject field by
 * field.
 */
package fr.evviro.lacentrale.ui.account.login;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the login activity's presenter and tracking helper. The presenter binding is unscoped, so
 * each injection gets its own presenter.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<LoginContract.Presenter> presenterProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public LoginActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.presenterProvider = presenterProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<LoginContract.Presenter> presenterProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new LoginActivity_MembersInjector(pinPointHelperProvider, presenterProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The null check runs before the base injector, so a null activity never reaches any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.presenter = presenterProvider.get();
    // Set last, after the presenter. The order only matters if a provider's get has side effects.
    instance.trackingHelper = trackingHelperProvider.get();
  }

  /**
   * Sets the presenter alone. A null instance fails on the field access, not with the message used
   * in injectMembers.
   */
  public static void injectPresenter(LoginActivity instance, Provider<LoginContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the tracking helper alone. It has the same null behaviour as injectPresenter.
   */
  public static void injectTrackingHelper(LoginActivity instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

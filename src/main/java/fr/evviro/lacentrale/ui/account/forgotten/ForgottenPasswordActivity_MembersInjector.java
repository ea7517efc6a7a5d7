/*
 * Injects a ForgottenPasswordActivity in two steps. First the PinPointHelper provider goes to
 * BaseActivity_MembersInjector, then the activity's presenter is set from its own provider. create
 * only wraps the two providers. The static injectPresenter sets the presenter alone.
 */
package fr.evviro.lacentrale.ui.account.forgotten;

import dagger.MembersInjector;

import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the forgotten password activity's presenter. The presenter binding is unscoped, so each
 * injection gets its own presenter.
 */
public final class ForgottenPasswordActivity_MembersInjector implements MembersInjector<ForgottenPasswordActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<ForgottenPasswordContract.Presenter> presenterProvider;

  public ForgottenPasswordActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<ForgottenPasswordContract.Presenter> presenterProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgottenPasswordActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<ForgottenPasswordContract.Presenter> presenterProvider) {
    return new ForgottenPasswordActivity_MembersInjector(pinPointHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ForgottenPasswordActivity instance) {
    // A null target fails at once, before any field is written, so no half-injected activity can
    // result.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // A direct field write, so presenter cannot be private. It runs after the base injection, so
    // the base field is already set when the presenter arrives.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and skips the null check, so a null instance fails on the field access
   * instead.
   */
  public static void injectPresenter(ForgottenPasswordActivity instance, Provider<ForgottenPasswordContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

package fr.evviro.lacentrale.ui.account.create;

import dagger.MembersInjector;

import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the account creation activity's presenter. The presenter binding is unscoped, so each
 * injection gets its own presenter.
 */
public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<CreateAccountContract.Presenter> presenterProvider;

  public CreateAccountActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<CreateAccountContract.Presenter> presenterProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
      Provider<CreateAccountContract.Presenter> presenterProvider) {
    return new CreateAccountActivity_MembersInjector(pinPointHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // A null instance fails at once, not partway through with some fields already set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields of the base classes go through their own injectors first, as Dagger orders them.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    instance.presenter = presenterProvider.get();
  }

  /**
   * These static helpers set one field each and skip the null check that injectMembers does.
   */
  public static void injectPresenter(CreateAccountActivity instance, Provider<CreateAccountContract.Presenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Exposes a LoginPresenter under the LoginContract.Presenter interface type. The get method pulls
 * a LoginPresenter from its provider and routes it through the module's providesLoginPresenter,
 * which decides what is returned.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.ui.account.login.LoginContract;
import fr.evviro.lacentrale.ui.account.login.LoginPresenter;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LaCentraleModule module;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LaCentraleModule_ProvidesLoginPresenterFactory(
      LaCentraleModule module, Provider<LoginPresenter> loginPresenterProvider) {
    this.module = module;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  /**
   * A new provider lookup happens on every call. A null from the module ends in a
   * NullPointerException with the message below.
   */
  @Override
  public LoginContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providesLoginPresenter(loginPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.Presenter> create(
      LaCentraleModule module, Provider<LoginPresenter> loginPresenterProvider) {
    return new LaCentraleModule_ProvidesLoginPresenterFactory(module, loginPresenterProvider);
  }
}

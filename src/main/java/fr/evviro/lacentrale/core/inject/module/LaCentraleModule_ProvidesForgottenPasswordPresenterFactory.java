/*
 * Exposes a ForgottenPasswordPresenter as ForgottenPasswordContract.Presenter. get() fetches the
 * concrete presenter from its provider, passes it through
 * LaCentraleModule.providesForgottenPasswordPresenter and returns the result under the contract
 * type. The class mirrors the create-account presenter factory.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordContract;
import fr.evviro.lacentrale.ui.account.forgotten.ForgottenPasswordPresenter;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesForgottenPasswordPresenterFactory implements Factory<ForgottenPasswordContract.Presenter> {
  private final LaCentraleModule module;
  /**
   * Provider of the concrete presenter. It is resolved only when get() runs, so construction order
   * in the graph does not matter here.
   */
  private final Provider<ForgottenPasswordPresenter> forgottenPasswordPresenterProvider;

  public LaCentraleModule_ProvidesForgottenPasswordPresenterFactory(LaCentraleModule module,
      Provider<ForgottenPasswordPresenter> forgottenPasswordPresenterProvider) {
    this.module = module;
    this.forgottenPasswordPresenterProvider = forgottenPasswordPresenterProvider;
  }

  @Override
  public ForgottenPasswordContract.Presenter get() {
    // Each call resolves a presenter and forwards it to the module. A null result throws
    // NullPointerException, so the contract type is never returned as null.
    return Preconditions.checkNotNull(module.providesForgottenPasswordPresenter(forgottenPasswordPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as a Factory over the contract type.
   */
  public static Factory<ForgottenPasswordContract.Presenter> create(LaCentraleModule module,
      Provider<ForgottenPasswordPresenter> forgottenPasswordPresenterProvider) {
    return new LaCentraleModule_ProvidesForgottenPasswordPresenterFactory(module, forgottenPasswordPresenterProvider);
  }
}

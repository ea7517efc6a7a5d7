/*
 * Exposes a CreateAccountPresenter as the CreateAccountContract.Presenter interface. get() obtains
 * the concrete presenter from its provider and hands it to
 * LaCentraleModule.providesCreateAccountPresenter, whose result is returned under the contract
 * type.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.ui.account.create.CreateAccountContract;
import fr.evviro.lacentrale.ui.account.create.CreateAccountPresenter;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesCreateAccountPresenterFactory implements Factory<CreateAccountContract.Presenter> {
  private final LaCentraleModule module;
  /**
   * Yields the concrete presenter type. Its construction is handled elsewhere in the graph, and
   * this class only passes the result along.
   */
  private final Provider<CreateAccountPresenter> createAccountPresenterProvider;

  public LaCentraleModule_ProvidesCreateAccountPresenterFactory(LaCentraleModule module,
      Provider<CreateAccountPresenter> createAccountPresenterProvider) {
    this.module = module;
    this.createAccountPresenterProvider = createAccountPresenterProvider;
  }

  @Override
  public CreateAccountContract.Presenter get() {
    // The concrete presenter is requested on each call. A null from the module throws
    // NullPointerException, so callers of the contract type never receive null.
    return Preconditions.checkNotNull(module.providesCreateAccountPresenter(createAccountPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CreateAccountContract.Presenter> create(LaCentraleModule module,
      Provider<CreateAccountPresenter> createAccountPresenterProvider) {
    return new LaCentraleModule_ProvidesCreateAccountPresenterFactory(module, createAccountPresenterProvider);
  }
}

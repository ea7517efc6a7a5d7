/*
 * Assigns the PinPointHelper provider's get() result to BaseActivity.pinPointHelper. This happens
 * either through injectMembers on a BaseActivity, or through the static injectPinPointHelper,
 * which subclass injectors call with their own provider.
 */
package fr.evviro.lacentrale.ui.core;

import dagger.MembersInjector;

import fr.evviro.lacentrale.track.PinPointHelper;

import javax.inject.Provider;

/**
 * Fills the one field BaseActivity declares. Subclass injectors call injectPinPointHelper so that
 * the base field is set before their own fields.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<PinPointHelper> pinPointHelperProvider;

  public BaseActivity_MembersInjector(Provider<PinPointHelper> pinPointHelperProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<PinPointHelper> pinPointHelperProvider) {
    return new BaseActivity_MembersInjector(pinPointHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Unlike injectPinPointHelper, this rejects null with a message before get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  /**
   * No null check here: a null instance throws on the assignment, after get() has already run.
   */
  public static void injectPinPointHelper(
      BaseActivity instance, Provider<PinPointHelper> pinPointHelperProvider) {
    instance.pinPointHelper = pinPointHelperProvider.get();
  }
}

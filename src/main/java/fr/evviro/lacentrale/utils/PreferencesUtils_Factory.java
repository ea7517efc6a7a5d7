package fr.evviro.lacentrale.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds PreferencesUtils from a Context provider. Never caches: every get()
 * constructs a new PreferencesUtils.
 */
public final class PreferencesUtils_Factory implements Factory<PreferencesUtils> {
  private final Provider<Context> contextProvider;

  public PreferencesUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesUtils get() {
    return new PreferencesUtils(contextProvider.get());
  }

  public static Factory<PreferencesUtils> create(Provider<Context> contextProvider) {
    return new PreferencesUtils_Factory(contextProvider);
  }
}

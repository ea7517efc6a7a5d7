/*
 * Sets the alertHelper field of an AlertItemView from a provider. injectMembers rejects null
 * first, while the static injectAlertHelper assigns without that check.
 */
package fr.evviro.lacentrale.ui.alerts;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.alert.AlertHelper;

import javax.inject.Provider;

/**
 * The only dependency injected into AlertItemView is the AlertHelper.
 */
public final class AlertItemView_MembersInjector implements MembersInjector<AlertItemView> {
  private final Provider<AlertHelper> alertHelperProvider;

  public AlertItemView_MembersInjector(Provider<AlertHelper> alertHelperProvider) {
    this.alertHelperProvider = alertHelperProvider;
  }

  public static MembersInjector<AlertItemView> create(Provider<AlertHelper> alertHelperProvider) {
    return new AlertItemView_MembersInjector(alertHelperProvider);
  }

  @Override
  public void injectMembers(AlertItemView instance) {
    // Rejects null before calling the provider, so get is never called for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertHelper = alertHelperProvider.get();
  }

  /**
   * Direct assignment with no null check. A null view fails on the field access.
   */
  public static void injectAlertHelper(AlertItemView instance, Provider<AlertHelper> alertHelperProvider) {
    instance.alertHelper = alertHelperProvider.get();
  }
}

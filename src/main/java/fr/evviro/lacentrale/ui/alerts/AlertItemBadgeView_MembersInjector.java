/*
 * Sets the alertHelper field of an AlertItemBadgeView from a provider. injectMembers checks for
 * null first, while the static injectAlertHelper assigns directly for callers that inject field by
 * field.
 */
package fr.evviro.lacentrale.ui.alerts;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.alert.AlertHelper;

import javax.inject.Provider;

/**
 * The only dependency injected into AlertItemBadgeView is the AlertHelper.
 */
public final class AlertItemBadgeView_MembersInjector implements MembersInjector<AlertItemBadgeView> {
  private final Provider<AlertHelper> alertHelperProvider;

  public AlertItemBadgeView_MembersInjector(Provider<AlertHelper> alertHelperProvider) {
    this.alertHelperProvider = alertHelperProvider;
  }

  public static MembersInjector<AlertItemBadgeView> create(Provider<AlertHelper> alertHelperProvider) {
    return new AlertItemBadgeView_MembersInjector(alertHelperProvider);
  }

  @Override
  public void injectMembers(AlertItemBadgeView instance) {
    // A null view fails here, before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertHelper = alertHelperProvider.get();
  }

  /**
   * No null check. A null view fails on the field write.
   */
  public static void injectAlertHelper(AlertItemBadgeView instance, Provider<AlertHelper> alertHelperProvider) {
    instance.alertHelper = alertHelperProvider.get();
  }
}

/*
 * Sets the push service's two injected fields from two providers. injectMembers fills both in one
 * call, and each static method fills one field for a caller holding a single provider. The fields
 * are package-private, so this class has to sit in the service's package.
 */
package amazonawsmobile;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.alert.AlertCounterPersister;

import javax.inject.Provider;

/**
 * Fills the service's two injected fields. Both bindings are singletons, so every service instance
 * gets the same persister and Gson.
 */
public final class PushListenerService_MembersInjector implements MembersInjector<PushListenerService> {
  private final Provider<AlertCounterPersister> alertCounterPersisterProvider;

  private final Provider<Gson> gsonProvider;

  public PushListenerService_MembersInjector(
      Provider<AlertCounterPersister> alertCounterPersisterProvider,
      Provider<Gson> gsonProvider) {
    this.alertCounterPersisterProvider = alertCounterPersisterProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Only wraps the two providers. No value is fetched until a field is injected.
   */
  public static MembersInjector<PushListenerService> create(
      Provider<AlertCounterPersister> alertCounterPersisterProvider,
      Provider<Gson> gsonProvider) {
    return new PushListenerService_MembersInjector(alertCounterPersisterProvider, gsonProvider);
  }

  /**
   * Rejects a null target first, then reads the persister before Gson. Each call asks its provider
   * again, so whether two services share an instance depends on the bindings behind the providers.
   */
  @Override
  public void injectMembers(PushListenerService instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.alertCounterPersister = alertCounterPersisterProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on the instance, so a null one fails at
   * the field write.
   */
  public static void injectAlertCounterPersister(
      PushListenerService instance, Provider<AlertCounterPersister> alertCounterPersisterProvider) {
    instance.alertCounterPersister = alertCounterPersisterProvider.get();
  }

  public static void injectGson(PushListenerService instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}

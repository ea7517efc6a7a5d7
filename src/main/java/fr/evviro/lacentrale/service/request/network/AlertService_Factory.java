package fr.evviro.lacentrale.service.request.network;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new AlertService; the component wraps it in a DoubleCheck
 * so the app holds a single one.
 */
public final class AlertService_Factory implements Factory<AlertService> {
    private final Provider<AlertApiInterface> alertApiInterfaceProvider;

    public AlertService_Factory(Provider<AlertApiInterface> alertApiInterfaceProvider) {
        this.alertApiInterfaceProvider = alertApiInterfaceProvider;
    }

    @Override
    public AlertService get() {
        return new AlertService(alertApiInterfaceProvider.get());
    }

    public static Factory<AlertService> create(Provider<AlertApiInterface> alertApiInterfaceProvider) {
        return new AlertService_Factory(alertApiInterfaceProvider);
    }
}

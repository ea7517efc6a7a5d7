/*
 * Fills the rxBus and locationManager fields of a SortDialogFragment from two Dagger providers.
 * The constructor or create stores the providers. Each injectMembers call then asks each provider
 * for a value and writes it into the fragment's fields, which must be visible to this package.
 */
package fr.evviro.lacentrale.ui.core.sort;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.location.LocationManager;
import fr.evviro.lacentrale.core.rx.RxBus;

import javax.inject.Provider;

public final class SortDialogFragment_MembersInjector implements MembersInjector<SortDialogFragment> {
    private final Provider<RxBus> rxBusProvider;

    private final Provider<LocationManager> locationManagerProvider;

    public SortDialogFragment_MembersInjector(Provider<RxBus> rxBusProvider, Provider<LocationManager> locationManagerProvider) {
        this.rxBusProvider = rxBusProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    public static MembersInjector<SortDialogFragment> create(Provider<RxBus> rxBusProvider, Provider<LocationManager> locationManagerProvider) {
        return new SortDialogFragment_MembersInjector(rxBusProvider, locationManagerProvider);
    }

    @Override
    public void injectMembers(SortDialogFragment instance) {
        // A null fragment fails at once with a NullPointerException, before either provider is
        // asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rxBus = rxBusProvider.get();
        instance.locationManager = locationManagerProvider.get();
    }
}

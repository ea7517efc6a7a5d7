/*
 * Fills AnnounceVersionFilterActivity's injected fields from three providers. create builds an
 * injector that holds the providers. injectMembers then hands the helper field to the base
 * activity's injector and assigns the other two fields directly. Every injectMembers call asks
 * each provider again, so whether instances are shared depends on how the providers are scoped.
 */
package fr.evviro.lacentrale.ui.announce.filter;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class AnnounceVersionFilterActivity_MembersInjector
        implements MembersInjector<AnnounceVersionFilterActivity> {
    /**
     * Stored as providers, not values, so each injection fetches its dependency at call time.
     */
    private final Provider<PinPointHelper> pinPointHelperProvider;
    private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;

    public AnnounceVersionFilterActivity_MembersInjector(
            Provider<PinPointHelper> pinPointHelperProvider,
            Provider<VehicleResearchManager> vehicleResearchManagerProvider,
            Provider<AccountRepository> accountRepositoryProvider) {
        this.pinPointHelperProvider = pinPointHelperProvider;
        this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    /**
     * Static factory that matches the constructor and takes the same providers in the same order.
     */
    public static MembersInjector<AnnounceVersionFilterActivity> create(
            Provider<PinPointHelper> pinPointHelperProvider,
            Provider<VehicleResearchManager> vehicleResearchManagerProvider,
            Provider<AccountRepository> accountRepositoryProvider) {
        return new AnnounceVersionFilterActivity_MembersInjector(
                pinPointHelperProvider, vehicleResearchManagerProvider, accountRepositoryProvider);
    }

    @Override
    public void injectMembers(AnnounceVersionFilterActivity instance) {
        if (instance == null) {
            // Fails at once with a clear message rather than on the first field write.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base activity's injector sets the field declared in the base class, and it receives
        // the provider rather than a fetched value.
        BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
        // Direct writes like this one require the fields to be non-private and reachable from this
        // package.
        instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
        instance.accountRepository = accountRepositoryProvider.get();
    }
}

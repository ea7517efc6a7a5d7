/*
 * Builds PropulseRepository instances for Dagger from three providers. The constructor stores
 * them, and each get() asks every provider for a value and passes the three into the repository
 * constructor in this fixed order. The static create method only calls the constructor.
 */
package fr.evviro.lacentrale.service.propulse;

import dagger.internal.Factory;

import fr.evviro.lacentrale.service.prorating.ProRatingRepository;
import fr.evviro.lacentrale.service.request.network.ShowroomApiService;

import javax.inject.Provider;

public final class PropulseRepository_Factory implements Factory<PropulseRepository> {
    private final Provider<PropulseApiService> propulseApiServiceProvider;

    private final Provider<ProRatingRepository> proRatingRepositoryProvider;

    private final Provider<ShowroomApiService> showroomApiServiceProvider;

    public PropulseRepository_Factory(Provider<PropulseApiService> propulseApiServiceProvider, Provider<ProRatingRepository> proRatingRepositoryProvider, Provider<ShowroomApiService> showroomApiServiceProvider) {
        this.propulseApiServiceProvider = propulseApiServiceProvider;
        this.proRatingRepositoryProvider = proRatingRepositoryProvider;
        this.showroomApiServiceProvider = showroomApiServiceProvider;
    }

    @Override
    public PropulseRepository get() {
        // A new repository is made on every call and the factory caches nothing, so whether the
        // dependencies are shared depends on what each provider returns.
        return new PropulseRepository(propulseApiServiceProvider.get(), proRatingRepositoryProvider.get(), showroomApiServiceProvider.get());
    }

    public static Factory<PropulseRepository> create(Provider<PropulseApiService> propulseApiServiceProvider, Provider<ProRatingRepository> proRatingRepositoryProvider, Provider<ShowroomApiService> showroomApiServiceProvider) {
        return new PropulseRepository_Factory(propulseApiServiceProvider, proRatingRepositoryProvider, showroomApiServiceProvider);
    }
}

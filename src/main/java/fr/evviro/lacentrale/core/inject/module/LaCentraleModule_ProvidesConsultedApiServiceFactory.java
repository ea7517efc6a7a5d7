/*
 * Supplies ConsultedApiService by giving a Retrofit instance to
 * LaCentraleModule.providesConsultedApiService. It takes Retrofit directly rather than an HTTP
 * client and a converter factory.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.consulted.ConsultedApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LaCentraleModule_ProvidesConsultedApiServiceFactory implements Factory<ConsultedApiService> {
  private final LaCentraleModule module;
  /**
   * Resolved inside get(), so the Retrofit binding only has to be available when a service is
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LaCentraleModule_ProvidesConsultedApiServiceFactory(LaCentraleModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsultedApiService get() {
    // One module call per get(). A null service throws NullPointerException.
    return Preconditions.checkNotNull(module.providesConsultedApiService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConsultedApiService> create(LaCentraleModule module,
      Provider<Retrofit> retrofitProvider) {
    return new LaCentraleModule_ProvidesConsultedApiServiceFactory(module, retrofitProvider);
  }
}

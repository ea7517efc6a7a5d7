/*
 * Sets the three injected fields of a RecentSearchBlockFragment from providers. injectMembers
 * fills all three at once. Each static inject method fills one field from a provider passed in,
 * with no injector instance needed. The fragment needs these fields set before onResume, where it
 * reads the history repository and Gson.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks;

import com.google.gson.Gson;

import dagger.MembersInjector;

import fr.evviro.common.core.research.VehicleResearchManager;
import fr.evviro.lacentrale.service.search.history.HistoricSearchesRepository;

import javax.inject.Provider;

public final class RecentSearchBlockFragment_MembersInjector implements MembersInjector<RecentSearchBlockFragment> {
  private final Provider<VehicleResearchManager> vehicleResearchManagerProvider;

  private final Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public RecentSearchBlockFragment_MembersInjector(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.vehicleResearchManagerProvider = vehicleResearchManagerProvider;
    this.historicSearchesRepositoryProvider = historicSearchesRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static factory that does what the constructor does and returns the injector through the
   * MembersInjector interface.
   */
  public static MembersInjector<RecentSearchBlockFragment> create(
      Provider<VehicleResearchManager> vehicleResearchManagerProvider,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new RecentSearchBlockFragment_MembersInjector(vehicleResearchManagerProvider, historicSearchesRepositoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(RecentSearchBlockFragment instance) {
    // A null target fails fast with NullPointerException before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in field declaration order.
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers have no explicit null check; a null instance throws
   * NullPointerException at the assignment itself.
   */
  public static void injectVehicleResearchManager(RecentSearchBlockFragment instance,
      Provider<VehicleResearchManager> vehicleResearchManagerProvider) {
    instance.vehicleResearchManager = vehicleResearchManagerProvider.get();
  }

  public static void injectHistoricSearchesRepository(RecentSearchBlockFragment instance,
      Provider<HistoricSearchesRepository> historicSearchesRepositoryProvider) {
    instance.historicSearchesRepository = historicSearchesRepositoryProvider.get();
  }

  public static void injectGson(RecentSearchBlockFragment instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}

/*
 * Builds a TokenDataSource from a SharedPreferences instance and a Gson instance. Each is read
 * from its provider on every get and passed to the module's providesTokenDataSource, so the data
 * source receives whatever preferences store the given provider yields.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.service.account.TokenDataSource;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesTokenDataSourceFactory implements Factory<TokenDataSource> {
  private final LaCentraleModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  public LaCentraleModule_ProvidesTokenDataSourceFactory(
      LaCentraleModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The preferences object is fetched before Gson. A null data source from the module causes a
   * NullPointerException with the message below.
   */
  @Override
  public TokenDataSource get() {
    return Preconditions.checkNotNull(
        module.providesTokenDataSource(sharedPreferencesProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenDataSource> create(
      LaCentraleModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    return new LaCentraleModule_ProvidesTokenDataSourceFactory(
        module, sharedPreferencesProvider, gsonProvider);
  }
}

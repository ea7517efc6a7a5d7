/*
 * Builds an AT Internet Tracker for the Dagger graph. get() reads a Context from its provider,
 * passes it to LaCentraleModule.providesATTracker and refuses a null tracker.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import com.atinternet.tracker.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesATTrackerFactory implements Factory<Tracker> {
  private final LaCentraleModule module;
  /**
   * This provider is only read inside get(), so it must be usable when get() runs rather than when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  public LaCentraleModule_ProvidesATTrackerFactory(LaCentraleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Tracker get() {
    // The Context is fetched fresh on every call, and a tracker is requested from the module each
    // time. A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.providesATTracker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(LaCentraleModule module, Provider<Context> contextProvider) {
    return new LaCentraleModule_ProvidesATTrackerFactory(module, contextProvider);
  }
}

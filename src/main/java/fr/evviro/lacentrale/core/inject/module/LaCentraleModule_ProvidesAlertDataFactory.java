/*
 * Supplies AlertData by reading a Context from its provider and passing it to
 * LaCentraleModule.providesAlertData. A null result is rejected.
 */
package fr.evviro.lacentrale.core.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.evviro.lacentrale.core.alert.AlertData;

import javax.inject.Provider;

public final class LaCentraleModule_ProvidesAlertDataFactory implements Factory<AlertData> {
  private final LaCentraleModule module;
  private final Provider<Context> contextProvider;

  public LaCentraleModule_ProvidesAlertDataFactory(LaCentraleModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertData get() {
    // The Context is resolved at call time. Every get() invokes the module method again, and a
    // null AlertData throws NullPointerException.
    return Preconditions.checkNotNull(module.providesAlertData(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AlertData> create(LaCentraleModule module, Provider<Context> contextProvider) {
    return new LaCentraleModule_ProvidesAlertDataFactory(module, contextProvider);
  }
}

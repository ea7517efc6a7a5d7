/*
 * Supplies an RxJava Scheduler to the Dagger graph by calling
 * LaCentraleModule.providesATInternetScheduler, which takes no dependencies.
 */
package fr.evviro.lacentrale.core.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class LaCentraleModule_ProvidesATInternetSchedulerFactory implements Factory<Scheduler> {
  private final LaCentraleModule module;

  public LaCentraleModule_ProvidesATInternetSchedulerFactory(LaCentraleModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    // Each call runs the module method again, since nothing is cached here. A null return throws a
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(module.providesATInternetScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Scheduler> create(LaCentraleModule module) {
    return new LaCentraleModule_ProvidesATInternetSchedulerFactory(module);
  }
}

package fr.evviro.lacentrale.ui.rating;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RatingHelper on every get(); the component wraps it so that one instance is shared.
 */
public final class RatingHelper_Factory implements Factory<RatingHelper> {
  private final Provider<Context> contextProvider;

  public RatingHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RatingHelper get() {
    return new RatingHelper(contextProvider.get());
  }

  public static Factory<RatingHelper> create(Provider<Context> contextProvider) {
    return new RatingHelper_Factory(contextProvider);
  }
}

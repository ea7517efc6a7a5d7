/*
 * Produces ClassifiedDetailRepository objects from a provider of the classified detail API service
 * and a provider of the Android Context. Both providers are stored as given and resolved only when
 * get runs, and each get call builds a new repository.
 */
package fr.evviro.lacentrale.service.classifieddetail;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassifiedDetailRepository_Factory
    implements Factory<ClassifiedDetailRepository> {
  private final Provider<ClassifiedDetailApiService> classifiedDetailApiServiceProvider;

  private final Provider<Context> contextProvider;

  public ClassifiedDetailRepository_Factory(
      Provider<ClassifiedDetailApiService> classifiedDetailApiServiceProvider,
      Provider<Context> contextProvider) {
    this.classifiedDetailApiServiceProvider = classifiedDetailApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassifiedDetailRepository get() {
    // The API service is resolved before the Context, matching the repository constructor's
    // argument order.
    return new ClassifiedDetailRepository(classifiedDetailApiServiceProvider.get(), contextProvider.get());
  }

  public static Factory<ClassifiedDetailRepository> create(
      Provider<ClassifiedDetailApiService> classifiedDetailApiServiceProvider,
      Provider<Context> contextProvider) {
    return new ClassifiedDetailRepository_Factory(classifiedDetailApiServiceProvider, contextProvider);
  }
}

/*
 * injectMembers and the static helper do the same job: read the DataProvider provider once and
 * store the result in the fragment's field.
 */
package fr.evviro.lacentrale.ui.history.home.blocks;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.data.DataProvider;

import javax.inject.Provider;

/**
 * The only dependency injected into HistoryBlockFragment is the DataProvider.
 */
public final class HistoryBlockFragment_MembersInjector implements MembersInjector<HistoryBlockFragment> {
  private final Provider<DataProvider> dataProviderProvider;

  public HistoryBlockFragment_MembersInjector(Provider<DataProvider> dataProviderProvider) {
    this.dataProviderProvider = dataProviderProvider;
  }

  public static MembersInjector<HistoryBlockFragment> create(Provider<DataProvider> dataProviderProvider) {
    return new HistoryBlockFragment_MembersInjector(dataProviderProvider);
  }

  @Override
  public void injectMembers(HistoryBlockFragment instance) {
    // Null is rejected before the provider is read, so a failed call leaves the provider unread.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataProvider = dataProviderProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check, so a null fragment fails on the field
   * write.
   */
  public static void injectDataProvider(HistoryBlockFragment instance, Provider<DataProvider> dataProviderProvider) {
    instance.dataProvider = dataProviderProvider.get();
  }
}

/*
 * Fills a RatingFragment's helper and tracking fields. injectMembers takes one value from each
 * stored provider and writes it straight into the fragment's package-visible fields, and the
 * static helpers do the same for one field from a provider passed in.
 */
package fr.evviro.lacentrale.ui.rating;

import dagger.MembersInjector;

import fr.evviro.lacentrale.service.tracking.TrackingHelper;

import javax.inject.Provider;

/**
 * Fills the prompt's two injected fields; the helper is the singleton the home screen also uses.
 */
public final class RatingFragment_MembersInjector implements MembersInjector<RatingFragment> {
  /**
   * dismissRateDialog clears shownIn only on the RatingHelper it is called on, so this provider
   * has to return the shared instance for the prompt's close to reach the state that onBackPressed
   * reads.
   */
  private final Provider<RatingHelper> ratingHelperProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  public RatingFragment_MembersInjector(
      Provider<RatingHelper> ratingHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.ratingHelperProvider = ratingHelperProvider;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static MembersInjector<RatingFragment> create(
      Provider<RatingHelper> ratingHelperProvider,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new RatingFragment_MembersInjector(ratingHelperProvider, trackingHelperProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.ratingHelper = ratingHelperProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
  }

  public static void injectRatingHelper(RatingFragment instance, Provider<RatingHelper> ratingHelperProvider) {
    instance.ratingHelper = ratingHelperProvider.get();
  }

  public static void injectTrackingHelper(RatingFragment instance, Provider<TrackingHelper> trackingHelperProvider) {
    instance.trackingHelper = trackingHelperProvider.get();
  }
}

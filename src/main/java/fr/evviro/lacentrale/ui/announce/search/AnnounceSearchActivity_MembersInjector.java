/*
 * Fills the activity's injected fields from five providers. Each injectMembers call takes one
 * value from each provider, and pinPointHelperProvider is used twice. The static injectX helpers
 * each set a single field from one provider.
 */
package fr.evviro.lacentrale.ui.announce.search;

import dagger.MembersInjector;

import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.service.account.AccountRepository;
import fr.evviro.lacentrale.service.tracking.TrackingHelper;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.core.BaseActivity_MembersInjector;
import fr.evviro.lacentrale.ui.rating.RatingHelper;

import javax.inject.Provider;

public final class AnnounceSearchActivity_MembersInjector implements MembersInjector<AnnounceSearchActivity> {

  private final Provider<PinPointHelper> pinPointHelperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<RatingHelper> ratingHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  public AnnounceSearchActivity_MembersInjector(
      Provider<PinPointHelper> pinPointHelperProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<RatingHelper> ratingHelperProvider,
      Provider<RxBus> rxBusProvider) {
    this.pinPointHelperProvider = pinPointHelperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.trackingHelperProvider = trackingHelperProvider;
    this.ratingHelperProvider = ratingHelperProvider;
    this.rxBusProvider = rxBusProvider;
  }

  /**
   * The factory only forwards its five providers to the constructor, in the same order.
   */
  public static MembersInjector<AnnounceSearchActivity> create(Provider<PinPointHelper> pinPointHelperProvider,
        Provider<AccountRepository> accountRepositoryProvider,
        Provider<TrackingHelper> trackingHelperProvider,
        Provider<RatingHelper> ratingHelperProvider,
        Provider<RxBus> rxBusProvider) {
    return new AnnounceSearchActivity_MembersInjector(pinPointHelperProvider,
        accountRepositoryProvider,
        trackingHelperProvider,
        ratingHelperProvider,
        rxBusProvider);
  }

  @Override
  public void injectMembers(AnnounceSearchActivity instance) {
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base activity's PinPointHelper is set through BaseActivity_MembersInjector. Later, the
    // same provider is asked again for this class's own pinPointHelper field, so whether the two
    // fields share one object depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectPinPointHelper(instance, pinPointHelperProvider);
    // accountRepository and trackingHelper are not declared in AnnounceSearchActivity, so these
    // assignments fill fields it inherits.
    instance.accountRepository = accountRepositoryProvider.get();
    instance.trackingHelper = trackingHelperProvider.get();
    instance.ratingHelper = ratingHelperProvider.get();
    instance.rxBus = rxBusProvider.get();
    instance.pinPointHelper = pinPointHelperProvider.get();
  }

  /**
   * Each static helper injects one field on its own, without the null check that injectMembers
   * performs.
   */
  public static void injectRatingHelper(AnnounceSearchActivity instance, Provider<RatingHelper> ratingHelperProvider) {
    instance.ratingHelper = ratingHelperProvider.get();
  }

  public static void injectRxBus(AnnounceSearchActivity instance, Provider<RxBus> rxBusProvider) {
    instance.rxBus = rxBusProvider.get();
  }

  public static void injectPinPointHelper(AnnounceSearchActivity instance, Provider<PinPointHelper> mPinPointHelperProvider) {
    instance.pinPointHelper = mPinPointHelperProvider.get();
  }
}

/*
 * Hosts the announce search home screen. On creation it injects dependencies, reports an AdWords
 * conversion, may request one AppNexus interstitial, and tracks the screen with the "auto"
 * vertical. While resumed, it listens on the RxBus for category choices and tracks each one. It
 * also drives the rating dialog: it shows the dialog on start, lets it consume back presses, and
 * dismisses it on close. The interstitial shows itself as soon as it loads.
 */
package fr.evviro.lacentrale.ui.announce.search;

import android.os.Bundle;

import com.appnexus.opensdk.AdListener;
import com.appnexus.opensdk.AdSize;
import com.appnexus.opensdk.AdView;
import com.appnexus.opensdk.InterstitialAdView;
import com.appnexus.opensdk.ResultCode;
import com.google.ads.conversiontracking.AdWordsConversionReporter;

import fr.evviro.lacentrale.LaCentraleApplication;
import fr.evviro.lacentrale.R;
import fr.evviro.lacentrale.core.rx.RxBus;
import fr.evviro.lacentrale.track.PinPointHelper;
import fr.evviro.lacentrale.ui.announce.search.event.CategoryChoosenEvent;
import fr.evviro.lacentrale.ui.core.NavigationActivity;
import fr.evviro.lacentrale.ui.rating.RatingFragment;
import fr.evviro.lacentrale.ui.rating.RatingHelper;

import icepick.State;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class
AnnounceSearchActivity extends NavigationActivity implements RatingFragment.RatingCallback, AdListener {

    /**
     * These three fields stay null until GRAPH.inject runs in onCreate. That is why the injection
     * happens before anything that tracks.
     */
    @Inject RatingHelper ratingHelper;
    @Inject RxBus rxBus;
    @Inject PinPointHelper pinPointHelper;

    private CompositeSubscription subscription;

    private InterstitialAdView iav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Dagger injection
        LaCentraleApplication.GRAPH.inject(this);

        // Google Adwords
        AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "CONVERSION_ID", "CONVERSION_LABEL", "0.00", false);
        boolean hasPub=getIntent().getBooleanExtra("WITH_PUB",false);
        // The ad is requested only when the intent carries WITH_PUB=true and the flag is still
        // false. The flag is set right after the request, whether or not the ad loads, so a failed
        // load is not retried. If the @State flag is restored as true on recreation, no new
        // request is made.
        if(!mAdvertisementWasDisplayed && hasPub)
        {
            showAdView();
            mAdvertisementWasDisplayed=true;
        }
        PinPointHelper.Activities a = PinPointHelper.Activities.getActivity(this.getClass());
        pinPointHelper.track(a.getTag(),"verticale","auto");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Created in onResume and unsubscribed in onPause, so category events are handled only
        // while the activity is resumed. onPause relies on this assignment having happened.
        subscription = rxBus.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .when(CategoryChoosenEvent.class, this::onCategoryChoosenEvent)
                .get();
    }

    private void onCategoryChoosenEvent(CategoryChoosenEvent event) {
        PinPointHelper.Activities a = PinPointHelper.Activities.getActivity(this.getClass());
        // Uses the same tracking key as onCreate, but sends the chosen category's value instead of
        // "auto".
        pinPointHelper.track(a.getTag(),"verticale",event.category.getValue());

    }

    @Override
    protected void onPause() {
        super.onPause();
        subscription.unsubscribe();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ratingHelper.showRateDialogIfNeeded(getSupportFragmentManager(),
                R.id.rating_container);
    }

    @Override
    protected void onDestroy() {
        // iav is null when no ad was requested, for example when WITH_PUB is absent.
        if (iav != null) {
            iav.destroy();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_announce_home;
    }

    @Override
    public void onBackPressed() {
        // The helper returns true when it has consumed the back press itself. Only otherwise does
        // normal back navigation run.
        if (!ratingHelper.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @State
    boolean mAdvertisementWasDisplayed=false;

    private void showAdView () {
        // Create the InterstitialAdView, set its allowed sizes and load it
        iav = new InterstitialAdView(this);
        iav.setInventoryCodeAndMemberID(
                getResources().getInteger(R.integer.appnexus_memberid),
                getString(R.string.appnexus_announce_homepage_interstitiel)
        );
        iav.addCustomKeywords(getString(R.string.appnexus_kv_verticale),"auto");
        ArrayList<AdSize> list = new ArrayList<>();
        // Besides the configured interstitial width and height, a 1x1 size is also allowed.
        list.add(new AdSize(1,1));
        list.add(new AdSize(
                getResources().getInteger(R.integer.appnexus_interstitial_width),
                getResources().getInteger(R.integer.appnexus_interstitial_height)
        ));
        iav.setAllowedSizes(list);
        iav.setAdListener(this);
        // A delay of 0 lets the close button appear without waiting.
        iav.setCloseButtonDelay(0);
        iav.loadAd();
        Timber.d("AppNexus Show AdView");

    }

    @Override
    public void onClose() {
        ratingHelper.dismissRateDialog(getSupportFragmentManager());
    }

    // AdListener
    @Override
    public void onAdLoaded(AdView adView) {
        Timber.d("AppNexus AdLoaded %s",adView.toString());
        ((InterstitialAdView) adView).show();
    }

    @Override
    public void onAdRequestFailed(AdView adView, ResultCode resultCode) {
        // A failed request is only logged, and nothing is retried.
        Timber.d("AppNexus AdRequestFailed %s",resultCode.toString());
    }

    /**
     * These AdListener callbacks have no behaviour here but must be implemented for the interface.
     */
    @Override
    public void onAdExpanded(AdView adView) {

    }

    @Override
    public void onAdCollapsed(AdView adView) {

    }

    @Override
    public void onAdClicked(AdView adView) {

    }


}

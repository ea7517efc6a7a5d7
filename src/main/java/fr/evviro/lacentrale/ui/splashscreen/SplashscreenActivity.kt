/*
 * Shows a splash layout while the app's initialization service runs, then routes the user once it
 * reports back. onCreate injects the dependencies, builds a deep-link helper from them, subscribes
 * to the bus for OnInitEvent and only then enqueues the init work. A successful init starts the
 * location settings check, then the permission check. Every accepted or denied branch of those
 * checks ends in checkAndFollow, which starts a background refresh of recent history entries and
 * then opens either the launch intent's deep link or the search screen. A failed init just closes
 * the splash.
 */
package fr.evviro.lacentrale.ui.splashscreen

import android.content.Intent
import android.os.Bundle
import fr.evviro.common.core.research.CategoryRegistryManager
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.deeplinking.AnnounceDetailDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.DeepLinkingHelper
import fr.evviro.lacentrale.core.deeplinking.HomeDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.ListingBrandDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.ListingBrandModelDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.ListingCategoryDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.ListingCommercialModelsDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.PushNotificationAlertsDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.QuotationDetailDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.QuotationHomeDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.QuotationListingDeepLinkingHandler
import fr.evviro.lacentrale.core.deeplinking.UnrewritedUrlsDeepLinkingHandler
import fr.evviro.lacentrale.core.location.LocationManager
import fr.evviro.lacentrale.core.research.QuotationCategoryManager
import fr.evviro.lacentrale.core.research.QuotationResearchManager
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.db.dao.QuotationCategoryDao
import fr.evviro.lacentrale.db.dao.QuotationCriteriaDao
import fr.evviro.lacentrale.model.AnnounceHistory
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailNotSold
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailSold
import fr.evviro.lacentrale.service.init.InitIntentService
import fr.evviro.lacentrale.service.init.OnInitEvent
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.announce.search.AnnounceSearchActivity
import fr.evviro.lacentrale.ui.core.BaseActivity
import javax.inject.Inject
import ollie.query.Select
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SplashscreenActivity : BaseActivity() {

    /**
     * Filled in by GRAPH.inject in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var classifiedDetailRepository: ClassifiedDetailRepository
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var mCategoryRegistryManager: CategoryRegistryManager
    @Inject lateinit var mQuotationCategoryDao: QuotationCategoryDao
    @Inject lateinit var mQuotationCategoryManager: QuotationCategoryManager
    @Inject lateinit var mQuotationCriteriaDao: QuotationCriteriaDao
    @Inject lateinit var mQuotationResearchManager: QuotationResearchManager
    @Inject lateinit var mVehicleResearchManager: VehicleResearchManager
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var trackingHelper: TrackingHelper

    /**
     * Built once in onCreate and used only by checkAndFollow to test and dispatch the launch
     * intent.
     */
    private lateinit var deepLinkingHelper: DeepLinkingHelper
    /**
     * Stays null until onCreate subscribes, which is why onDestroy uses a safe call.
     */
    private var subscription: CompositeSubscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the handlers below are built, because every handler takes the injected
        // fields as arguments.
        LaCentraleApplication.GRAPH.inject(this)

        setContentView(R.layout.splashscreen_activity)

        // The constructors do not share one argument order: ListingCategory and QuotationListing
        // take their two managers in the reverse order of their siblings, so check each signature
        // when editing this list.
        deepLinkingHelper = DeepLinkingHelper.with(
                ListingBrandDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        accountRepository,
                        trackingHelper)
                ,
                ListingBrandModelDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        accountRepository,
                        trackingHelper)
                ,
                ListingCommercialModelsDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        accountRepository,
                        trackingHelper)
                ,
                ListingCategoryDeepLinkingHandler(
                        mVehicleResearchManager,
                        mCategoryRegistryManager,
                        accountRepository,
                        trackingHelper)
                ,
                QuotationHomeDeepLinkingHandler(
                        mQuotationCategoryManager,
                        mQuotationResearchManager,
                        trackingHelper)
                ,
                QuotationListingDeepLinkingHandler(
                        mQuotationResearchManager,
                        mQuotationCategoryManager,
                        mQuotationCriteriaDao,
                        mQuotationCategoryDao,
                        trackingHelper)
                ,
                QuotationDetailDeepLinkingHandler(
                        mQuotationCategoryManager,
                        mQuotationResearchManager,
                        mQuotationCriteriaDao,
                        mQuotationCategoryDao,
                        trackingHelper)
                ,
                AnnounceDetailDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        trackingHelper)
                ,
                // After the listing and detail handlers: it matches a plain substring of their links.
                HomeDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        trackingHelper)
                ,
                PushNotificationAlertsDeepLinkingHandler()
                ,
                UnrewritedUrlsDeepLinkingHandler(
                        mCategoryRegistryManager,
                        mVehicleResearchManager,
                        accountRepository,
                        trackingHelper)
                )

        // Events arrive on the main thread, so onInitEvent can start activities or finish
        // directly. The `!!` throws if the bus ever delivers a null OnInitEvent.
        subscription = rxBus.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`when`(OnInitEvent::class.java) { onInitEvent(it!!) }
                .get()

        // Refresh/Init app
        InitIntentService.enqueueWork(this, Intent())
    }

    /**
     * Success enters the location flow. Failure finishes the splash without opening any other
     * screen.
     */
    private fun onInitEvent(onInitEvent: OnInitEvent) {
        if (onInitEvent.success) {
            startDefaultActivity()
        } else {
            closeSplashscreen()
        }
    }

    /**
     * Unsubscribing here stops an init event that arrives late from navigating away from a
     * destroyed activity.
     */
    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Permission results are passed to locationManager. Both grant and denial go on to
     * checkAndFollow, so a refused location permission never blocks the launch.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults,
            object : LocationManager.OnAcceptedListener {
                override fun follow() {
                    checkAndFollow()
                }
            },
            object : LocationManager.OnDeniedListener {
                override fun follow() {
                    checkAndFollow()
                }
            })
    }

    /**
     * This receives the result of the settings request started with REQUEST_CHECK_SETTINGS. If the
     * user accepts, startDefaultActivity runs again, checks the settings again and moves on to
     * permissions. If the user declines, the permission step is skipped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        locationManager.checkSettings(requestCode, resultCode, data,
            object : LocationManager.OnAcceptedListener {
                override fun follow() {
                    startDefaultActivity()
                }
            },
            object : LocationManager.OnDeniedListener {
                override fun follow() {
                    checkAndFollow()
                }
            })
    }

    /**
     * This is the last step of every location outcome.
     */
    private fun checkAndFollow() {
        // All checks done - check for sold in background
        checkSoldAnnounces()
        // In this branch the helper gets the activity and does the navigation. closeSplashscreen
        // is not called here.
        if (deepLinkingHelper.hasDeepLinkingData(intent)) {
            deepLinkingHelper.execute(this, intent)
        } else {
            // CLEAR_TOP together with NEW_TASK removes any instance of the search activity that
            // sits above the target. WITH_PUB is set to true only on this default entry path.
            startActivity(Intent(this, AnnounceSearchActivity::class.java)
                    .putExtra("WITH_PUB", true)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
            closeSplashscreen()
        }
    }

    /**
     * Passing 0, 0 turns off both the enter and the exit animation, so the splash disappears
     * without a transition.
     */
    private fun closeSplashscreen() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The request code passed here is the one that later comes back to onActivityResult when the
     * user has to resolve the location settings.
     */
    private fun startDefaultActivity() {
        locationManager.checkAndUpdate(this, LocationManager.REQUEST_CHECK_SETTINGS,
            object : LocationManager.OnAcceptedListener {
                override fun follow() {
                    onUpdateLocation()
                }
            },
            object : LocationManager.OnDeniedListener {
                override fun follow() {
                    checkAndFollow()
                }
            })
    }

    /**
     * This is reached only after the settings check accepts. Whether permission is granted or
     * denied, the launch goes on.
     */
    private fun onUpdateLocation() {
        this.locationManager.checkPermissions(this,
            object : LocationManager.OnAcceptedListener {
                override fun follow() {
                    checkAndFollow()
                }
            },
            object : LocationManager.OnDeniedListener {
                override fun follow() {
                    checkAndFollow()
                }
            })
    }

    /**
     * Timber.d logs first, then run builds and subscribes the chain. The returned Subscription is
     * not added to the activity's subscription, so the check keeps running after the splash
     * finishes.
     */
    private fun checkSoldAnnounces() = Timber.d("Checking sold announces").run {
        // fetch() runs while the Observable is being built, on the caller's thread. Only the
        // isSold calls and the saves are moved to io. The query takes the 200 highest _id rows.
        // Each entry's error is logged and turned into completion, so one failed reference does
        // not stop the checks for the other entries.
        Observable.from(Select.from(AnnounceHistory::class.java).orderBy("_id DESC").limit(200.toString()).fetch())
                .subscribeOn(Schedulers.io())
                .flatMapCompletable { historyEntry ->
                    classifiedDetailRepository.isSold(historyEntry.reference)
                            .doOnSuccess { isSold ->
                                when (isSold) {
                                    // A sold entry is only flagged; its stored price is kept.
                                    ClassifiedDetailSold -> historyEntry.sold = true
                                    is ClassifiedDetailNotSold -> {
                                        // An entry that is still for sale is unflagged and its
                                        // price is refreshed from the current detail.
                                        historyEntry.sold = false
                                        historyEntry.price = isSold.vehicleAnnounceDetail.price
                                    }
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                // Each entry is saved as soon as its own result arrives, so if a
                                // later entry fails, the updates already made are kept.
                                historyEntry.save()
                            }
                            .toCompletable()
                            .doOnError { Timber.e(it, "Failed to check if announce history ${historyEntry.reference} was sold") }
                            .onErrorComplete()
                }
                .toCompletable()
                .subscribe({}, { Timber.e(it, "Failed to check if announce histories where sold") })
    }
}

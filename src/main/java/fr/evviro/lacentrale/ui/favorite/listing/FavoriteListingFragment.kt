/*
 * Shows the user's favorite announces in a list and keeps it in step with the favorites
 * repository, the user's login state and the stored sort choice. Each onResume subscribes to RxBus
 * events and triggers refreshFavorites, which first uploads local favorites when logged in.
 * refreshFavorites loads the favorites on the io scheduler and sets sold status, price and badges
 * on each one from classifiedDetailRepository. onFavoritesLoaded then sorts the list and pushes it
 * into the adapter. The adapter and the subscription composite are shared state: the adapter lives
 * as long as the fragment, while the composite lives from onResume to onPause.
 */
package fr.evviro.lacentrale.ui.favorite.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import fr.evviro.lacentrale.R
import fr.evviro.common.core.logging.CrashlyticsLogger
import fr.evviro.common.core.sort.SortConfiguration
import fr.evviro.common.core.sort.SortConfigurations
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.core.adapter.BaseRecyclerAdapter
import fr.evviro.lacentrale.core.rx.RxBus
import fr.evviro.lacentrale.model.AnnounceFavorite
import fr.evviro.lacentrale.service.account.AccountRepository
import fr.evviro.lacentrale.service.account.event.OnLoginEvent
import fr.evviro.lacentrale.service.account.event.OnLogoutEvent
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailNotSold
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailSold
import fr.evviro.lacentrale.service.favorite.FavoritesRepository
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.core.sort.SortDialogFragment
import fr.evviro.lacentrale.ui.core.sort.event.SortChangedEvent
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.ui.favorite.listing.event.OnFavoriteItemClickEvent
import fr.evviro.lacentrale.ui.favorite.listing.event.OnFavoriteItemRemoveClickEvent
import fr.evviro.lacentrale.ui.favorite.listing.view.AnnounceFavoriteItemView
import fr.evviro.lacentrale.utils.PreferencesUtils

import javax.inject.Inject

import rx.Observable
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class FavoriteListingFragment : BaseFragment() {

    /**
     * Filled by GRAPH.inject in onCreate; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var preferencesUtils: PreferencesUtils
    @Inject lateinit var atInternet: ATInternet
    @Inject lateinit var trackingHelper: TrackingHelper
    @Inject lateinit var favoritesRepository: FavoritesRepository
    @Inject lateinit var accountRepository: AccountRepository
    @Inject lateinit var classifiedDetailRepository: ClassifiedDetailRepository

    /**
     * Bound by ButterKnife in onCreateView, so these views can only be used between onCreateView
     * and onDestroyView.
     */
    @BindView(R.id.listing_list) lateinit var listView: RecyclerView
    @BindView(fr.evviro.common.R.id.loading) lateinit var loadingView: ViewGroup
    @BindView(R.id.empty) lateinit var emptyView: TextView
    @BindView(R.id.favorite_network_error) lateinit var networkErrorView: ViewGroup
    @BindView(R.id.favorite_login_group) lateinit var loginGroup: Group

    /**
     * Created in onCreate, so the same adapter and its datas survive view recreation; datas drives
     * the empty state, the clean menu item and the click index.
     */
    lateinit var adapter: BaseRecyclerAdapter<AnnounceFavorite, AnnounceFavoriteItemView>
    /**
     * Created in onResume and unsubscribed in onPause; in RxJava 1, anything added to an
     * unsubscribed composite is unsubscribed immediately.
     */
    private var subscription: CompositeSubscription? = null
    /**
     * Fires on every notifyDataSetChanged, such as the one in onFavoritesLoaded, so the list/empty
     * toggle follows each new data set.
     */
    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkAdapterIsEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the atInternet call below and before any other injected field is used.
        LaCentraleApplication.GRAPH.inject(this)

        adapter = BaseRecyclerAdapter(activity, R.layout.item_view_favorite_announce)

        // Without this, the options menu callbacks below are never invoked.
        setHasOptionsMenu(true)
        atInternet.trackPageAnnounceListing(ATInternet.From.FAVORITE, null, null, -1)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_favorite_listing, container, false)
        ButterKnife.bind(this, root)

        listView.adapter = adapter
        listView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        listView.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))

        // Paired with the unregister in onDestroyView; the adapter outlives the view, and
        // registering the same observer twice throws IllegalStateException.
        adapter.registerAdapterDataObserver(adapterObserver)

        return root
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.title_favorites)

        // Bus events are handled only while resumed, and each handler runs for its event type;
        // login and logout toggle the login prompt and then reload.
        subscription = rxBus.subscribe()
                .`when`(OnFavoriteItemClickEvent::class.java) { onFavoriteClick(it) }
                .`when`(OnFavoriteItemRemoveClickEvent::class.java) { onFavoriteRemove(it) }
                .`when`(SortChangedEvent::class.java) { onSortChanged(it) }
                .`when`(OnLoginEvent::class.java) {
                    loginGroup.visibility = View.GONE
                    refreshFavorites()
                }
                .`when`(OnLogoutEvent::class.java) {
                    loginGroup.visibility = View.VISIBLE
                    refreshFavorites()
                }
                .get()

        // Set from the current state here, because login and logout events sent while paused were
        // not received.
        loginGroup.visibility = if (accountRepository.isConnected) View.GONE else View.VISIBLE
        // When logged in, favorites are uploaded before the list loads, so the refresh runs only
        // after the upload completes. An upload error is logged and the list still loads.
        if (accountRepository.isConnected) {
            // This upload subscription is not added to the composite, so its completion can call
            // refreshFavorites even after onPause.
            favoritesRepository.uploadFavorites()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action0 { refreshFavorites() }) { e ->
                        Timber.e(e, "Failed to upload favorites")
                        refreshFavorites()
                    }
        } else {
            refreshFavorites()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the bus handlers and cancels any favorites load added to the composite.
        subscription?.unsubscribe()
    }

    override fun onDestroyView() {
        // Unregistered before super so the observer can be registered again when the view is
        // recreated.
        adapter.unregisterAdapterDataObserver(adapterObserver)
        super.onDestroyView()
    }

    @OnClick(R.id.favorite_login)
    fun onLoginClick() {
        trackingHelper.trackConnectFromFavoritesClick()
        activity?.startActivity(Intents.createLoginIntent(activity))
    }

    @OnClick(R.id.favorite_network_error)
    fun onNetworkErrorClick() {
        refreshFavorites()
    }

    /**
     * Hides the list and shows the empty text when the adapter holds no favorites; otherwise it
     * does the reverse.
     */
    private fun checkAdapterIsEmpty() {
        if (adapter.datas.isEmpty()) {
            listView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            listView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    /**
     * The list is reloaded after both success and failure, so it always reflects what the
     * repository holds.
     */
    private fun onFavoriteRemove(event: OnFavoriteItemRemoveClickEvent) {
        trackingHelper.trackClickFavoriteRemove()
        val reference = event.favorite.reference

        favoritesRepository.delete(reference)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action0 { refreshFavorites() }) { e ->
                    Timber.e(e, "Failed to delete favorite")
                    Toast.makeText(activity, "Une erreur est survenue. Veuillez réessayer plus tard.", Toast.LENGTH_SHORT).show()
                    refreshFavorites()
                }
    }

    /**
     * Opens the detail with a one-element reference list and the clicked favorite's index in the
     * current sorted datas, which is -1 if it is no longer present; request code 2 is handled in
     * onActivityResult.
     */
    private fun onFavoriteClick(event: OnFavoriteItemClickEvent) {
        val references = ArrayList<String>()
        references.add(event.favorite.reference.toString())
        startActivityForResult(Intents.createAnnounceDetail(
                activity,
                adapter.datas.indexOf(event.favorite),
                event.favorite.category,
                references,
                ATInternet.From.FAVORITE), 2)
    }

    /**
     * Hides the loading view, shows the count in the title (e.g. "(3)" after the title string),
     * and applies the stored sort before handing the list to the adapter.
     */
    private fun onFavoritesLoaded(favorites: List<AnnounceFavorite>) {
        loadingView.visibility = View.GONE

        // Update title
        activity?.setTitle("${getString(R.string.title_favorites)} (${favorites.size})")

        val sortedFavorites =
                if (sortConfiguration()?.sortKey?.key in arrayOf("price", "make", "mileage", "year", "visitPlace")) {
                    // Price and mileage drop whitespace before parsing, so "12 500" becomes
                    // 12500.0; a value that does not parse becomes null, and sortedBy puts nulls
                    // first.
                    val sortedFavorites: List<AnnounceFavorite> =
                            when (sortConfiguration()?.sortKey?.key) {
                                "price" -> favorites.sortedBy { it.price?.filterNot(Char::isWhitespace)?.toDoubleOrNull() }
                                "make" -> favorites.sortedBy { it.brand }
                                "mileage" -> favorites.sortedBy { it.mileage?.filterNot(Char::isWhitespace)?.toDoubleOrNull() }
                                "year" -> favorites.sortedBy { it.yearModel }
                                "visitPlace" -> favorites.sortedBy { it.department }
                                else -> favorites
                            }
                    // A descending order reverses the ascending result, so unparseable prices or
                    // mileages end up last.
                    if (sortConfiguration()?.sortOrder == SortConfiguration.ORDER_ASC) sortedFavorites else sortedFavorites.reversed()
                } else {
                    favorites
                }

        // Update list
        adapter.datas = sortedFavorites
        adapter.notifyDataSetChanged()

        // Rebuilds the menu so onPrepareOptionsMenu can show or hide the clean item for the new
        // data size.
        activity?.invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_favorites, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val itemCleanFavorites = menu.findItem(R.id.menu_clean_favorites)
        // The clear-all action is offered only when at least one favorite is shown.
        itemCleanFavorites.isVisible = adapter.datas.size > 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_sort_favorites -> {
                // The dialog starts from the stored configuration; a SortChangedEvent on the bus
                // is handled by onSortChanged.
                val dialogSort = SortDialogFragment.create(SortConfigurations.SortType.FAVORITES, sortConfiguration())
                dialogSort.show(childFragmentManager, null)
                return true
            }
            R.id.menu_clean_favorites -> {
                deleteAll()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Built from the stored sort param and order, and may be null.
     */
    private fun sortConfiguration(): SortConfiguration? {
        val type = SortConfigurations.SortType.FAVORITES
        return SortConfigurations.getSortConfiguration(type, preferencesUtils.getFavoriteSortParam(), preferencesUtils.getFavoriteSortOrder())
    }

    /**
     * Saves the new choice before reloading, so onFavoritesLoaded sorts with the new key and
     * order.
     */
    private fun onSortChanged(sortChangedEvent: SortChangedEvent) {
        val key = sortChangedEvent.sortConfiguration.sortKey.key
        preferencesUtils.setFavoriteSortParam(key)
        preferencesUtils.setFavoriteSortOrder(sortChangedEvent.sortConfiguration.sortOrder)
        refreshFavorites()
    }

    private
    /**
     * Asks for confirmation before deleting. activity!! throws if the fragment is detached, the
     * removal is tracked only on success, and the list is reloaded either way.
     */
    fun deleteAll() {
        AlertDialog.Builder(activity!!)
                .setTitle("Supprimer vos favoris ?")
                .setMessage("Souhaitez-vous supprimer tous vos favoris ?")
                .setPositiveButton(R.string.yes) { _, _ ->
                    favoritesRepository.deleteAll()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Action0 {
                                trackingHelper.trackClickFavoriteRemoveAll()
                                refreshFavorites()
                            }) { e ->
                                Toast.makeText(activity, "Une erreur est survenue. Veuillez réessayer plus tard.", Toast.LENGTH_SHORT).show()
                                Timber.e(e, "Failed to delete all favorites")
                                refreshFavorites()
                            }
                }
                .setNegativeButton(R.string.no) { _, _ -> }
                .create()
                .show()
    }

    /**
     * Request code 2 is the one used when opening an announce detail; returning from it tracks the
     * favorites listing page again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2 -> {
                // Falls back to the graph's tracker when the field has not been injected
                val atInternetTracker =
                        if (this::atInternet.isInitialized) atInternet else LaCentraleApplication.GRAPH.getATInternet()
                atInternetTracker.trackPageAnnounceListing(ATInternet.From.FAVORITE, null, null, -1)
            }
        }
    }

    /**
     * Shows only the loading view, then loads favorites on the io scheduler and delivers them on
     * the main thread. A failure of the whole load shows the network error view, and tapping it
     * calls this method again.
     */
    internal fun refreshFavorites() {
        loadingView.visibility = View.VISIBLE
        listView.visibility = View.GONE
        emptyView.visibility = View.GONE
        networkErrorView.visibility = View.GONE

        val loadSubscription = favoritesRepository.getAllOrderByRecentDate()
                .subscribeOn(Schedulers.io())
                .flatMap { favorites ->
                    if (favorites.isNotEmpty()) {
                        // concatMapEager subscribes to every isSold lookup at once but emits
                        // results in source order, so the list keeps the repository order.
                        Observable.from(favorites).concatMapEager { favorite ->
                            Single.zip(Single.just(favorite),
                                    classifiedDetailRepository.isSold(favorite.reference),
                                    { favoriteValue, isClassifiedDetailSold ->
                                        @Suppress("IMPLICIT_CAST_TO_ANY")
                                        when (isClassifiedDetailSold) {
                                            // The favorite is mutated in place: a sold result only
                                            // sets sold, while a not-sold result also copies
                                            // price, badge and price trend from the detail.
                                            ClassifiedDetailSold -> favoriteValue.sold = true
                                            is ClassifiedDetailNotSold -> {
                                                favoriteValue.sold = false
                                                favoriteValue.price = isClassifiedDetailSold.vehicleAnnounceDetail.price
                                                favoriteValue.goodDealBadge = isClassifiedDetailSold.vehicleAnnounceDetail.goodDealBadge
                                                favoriteValue.isDropping = isClassifiedDetailSold.vehicleAnnounceDetail.priceEvolEntity.priceVariationEntity.prices.isDropping
                                            }
                                        }
                                        // The zip emits the same, now updated, favorite instance.
                                        return@zip favoriteValue
                                    })
                                    .onErrorReturn { e ->
                                        Timber.e(e, "Failed to get if the classified detail ${favorite.reference} is sold")
                                        CrashlyticsLogger.log(e, "Failed to get if the classified detail ${favorite.reference} is sold")
                                        CrashlyticsLogger.logException(e)
                                        // A failed lookup keeps the favorite with its stored
                                        // values instead of failing the whole list.
                                        return@onErrorReturn favorite
                                    }
                                    .toObservable()
                        }
                                .toList()
                                .toSingle()
                    } else {
                        // An empty list passes straight through without any lookup.
                        Single.just(favorites)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs on the main thread because observeOn is set above, and it updates
                    // views.
                    onFavoritesLoaded(it)
                }) { e ->
                    Timber.e(e, "Failed to load the favorites")
                    // The error view replaces the loading view, and the list and empty views stay
                    // hidden.
                    networkErrorView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                }
        // Tracked so onPause cancels it; before the first onResume the composite is null and the
        // load is not tracked.
        subscription?.add(loadSubscription)
    }
}

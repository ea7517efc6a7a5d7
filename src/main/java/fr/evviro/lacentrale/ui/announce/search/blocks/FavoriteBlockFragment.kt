/*
 * Shows the user's most recent favorite announce as a small block, or an empty view when there is
 * none. Repositories are injected in onCreate and views are bound in onViewCreated. Each onResume
 * starts an Rx chain that loads the favorite, checks on the io scheduler whether its classified is
 * sold, and refreshes price, dropping flag and good-deal badge from the detail. Results are
 * rendered on the main thread, and onPause cancels the chain.
 */
package fr.evviro.lacentrale.ui.announce.search.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fr.evviro.common.utils.StringUtils
import fr.evviro.common.utils.ViewUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.model.AnnounceFavorite
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailNotSold
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailRepository
import fr.evviro.lacentrale.service.classifieddetail.ClassifiedDetailSold
import fr.evviro.lacentrale.service.favorite.FavoritesRepository
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.ui.core.BaseFragment
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.ui.view.GoodDealBadgeView
import fr.evviro.lacentrale.utils.GlideApp

import javax.inject.Inject

import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class FavoriteBlockFragment : BaseFragment() {

    @BindView(R.id.favorite_headline)
    lateinit var headline: TextView

    @BindView(R.id.favorite_year_mileage)
    lateinit var yearMileage: TextView

    @BindView(R.id.favorite_price)
    lateinit var price: TextView

    @BindView(R.id.favorite_image)
    lateinit var image: ImageView

    @BindView(
            R.id.arrowImageView)
    lateinit var arrowPrice: ImageView

    @BindView(
            R.id.good_deal_badge_view)
    lateinit var goodDealBadgeView: GoodDealBadgeView

    @BindView(R.id.content)
    lateinit var content: ViewGroup

    @BindView(R.id.emptyView)
    lateinit var emptyView: ViewGroup

    @Inject
    lateinit var favoritesRepository: FavoritesRepository

    @Inject
    lateinit var classifiedDetailRepository: ClassifiedDetailRepository

    /**
     * Holds the running refresh chain so onPause can cancel it; each onResume replaces it.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens here so both repositories are set before onResume calls
        // refreshFavorite.
        LaCentraleApplication.GRAPH.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_block, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the lateinit view fields that onFavoriteLoaded writes to, so it must run before
        // any result arrives.
        ButterKnife.bind(this, view)
    }

    override fun onResume() {
        super.onResume()

        refreshFavorite()
    }

    override fun onPause() {
        // Cancelling here stops results from reaching the views while the fragment is paused; the
        // next onResume starts a fresh load.
        if (subscription != null && !subscription!!.isUnsubscribed) {
            subscription!!.unsubscribe()
        }

        super.onPause()
    }

    private fun refreshFavorite() {
        // Chain: most recent favorite, then a sold check that updates it, then rendering on the
        // main thread.
        subscription = favoritesRepository.getMostRecent()
                .flatMap { announceFavorite ->

                    if (announceFavorite == null) {
                        // No favorite is passed on as null, so onFavoriteLoaded shows the empty
                        // view.
                        Single.just<AnnounceFavorite>(null)
                    } else {

                        val reference = announceFavorite.reference
                        // The sold lookup runs on the io scheduler, off the main thread.
                        return@flatMap classifiedDetailRepository.isSold(reference)
                                .subscribeOn(Schedulers.io())
                                .map<AnnounceFavorite> { v ->
                                    when (v) {
                                        // This case is matched by equality rather than by type; a
                                        // sold favorite keeps its stored price and badge.
                                        ClassifiedDetailSold -> {
                                            announceFavorite.sold = true
                                            announceFavorite
                                        }
                                        is ClassifiedDetailNotSold -> {
                                            announceFavorite.sold = false
                                            announceFavorite.price = v.vehicleAnnounceDetail.price
                                            // For an unsold classified, the stored price, dropping
                                            // flag and badge are overwritten with the current
                                            // detail's values.
                                            announceFavorite.isDropping = v.vehicleAnnounceDetail.priceEvolEntity.priceVariationEntity.prices.isDropping
                                            announceFavorite.goodDealBadge = v.vehicleAnnounceDetail.goodDealBadge
                                            announceFavorite
                                        }
                                    }
                                }.onErrorReturn { thr ->
                                    Timber.e(thr, "Failed to get check from internet if favorites are sold")
                                    // If the lookup fails, the favorite is still shown with its
                                    // stored values, so the outer error handler only sees failures
                                    // from getMostRecent.
                                    announceFavorite
                                }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ announceFavorite -> onFavoriteLoaded(announceFavorite) }) { throwable ->
                    Timber.e(throwable, "Failed to load last favorite")
                }
    }

    private fun onFavoriteLoaded(announceFavorite: AnnounceFavorite?) {
        if (announceFavorite == null) {
            // Both branches set both visibilities, so a refresh can switch between the empty and
            // filled states.
            emptyView.visibility = View.VISIBLE
            content.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            content.visibility = View.VISIBLE

            // A sold favorite shows the sold icon in place of its thumbnail, and this branch clears
            // any click listener.
            if (announceFavorite.sold) {
                content.setOnClickListener(null)
                GlideApp.with(this)
                        .load(R.drawable.icon_sold)
                        .fitCenter()
                        .centerCrop()
                        .into(image)
            } else {
                content.setOnClickListener { v ->
                    val ids = ArrayList<String>()
                    // The detail screen receives a one-element list with this reference, opened at
                    // index 0.
                    ids.add(announceFavorite.reference.toString())

                    startActivity(Intents.createAnnounceDetail(activity, 0, announceFavorite.category,
                            ids, ATInternet.From.FAVORITE))
                }

                // The thumbnail is only loaded while the fragment is attached to an activity.
                if (activity != null) {
                    GlideApp.with(this)
                            .load(announceFavorite.thumbnailUrl)
                            .fitCenter()
                            .centerCrop()
                            .into(image)
                }
            }

            val modelCom = announceFavorite.modelCom
            // The commercial model name is preferred when present, e.g. brand plus modelCom; a
            // null or empty modelCom falls back to brand plus model.
            if (modelCom != null && modelCom.isNotEmpty()) {
                headline.text = "${announceFavorite.brand} ${announceFavorite.modelCom}"
            } else {
                headline.text = "${announceFavorite.brand} ${announceFavorite.model}"
            }

            val yearModel = announceFavorite.yearModel
            val mileage = announceFavorite.mileage

            // Year and formatted mileage fill the string resource; the " km" suffix is handed to
            // ViewUtils with the text.
            val yearMileageText = resources.getString(R.string.favorite_last_block_year_mileage, yearModel, StringUtils.formatBigNumber(mileage))
            ViewUtils.setDataToTextView(yearMileageText, " km", yearMileage)

            val priceInt = announceFavorite.price
            ViewUtils.setDataToTextView(priceInt, " €", price)

            // Both branches set the arrow and the color, so a price that stops dropping loses the
            // green styling on the next refresh.
            if (announceFavorite.isDropping) {
                arrowPrice.visibility = View.VISIBLE
                price.setTextColor(resources.getColor(R.color.green))
            } else {
                arrowPrice.visibility = View.GONE
                price.setTextColor(resources.getColor(R.color.text_body_1))

            }

            val goodDealBadge = announceFavorite.goodDealBadge
            // The badge value is passed to the view unchanged, whether it came from storage or
            // from the fresh detail.
            goodDealBadgeView.setGoodDealBadge(goodDealBadge)
        }
    }
}

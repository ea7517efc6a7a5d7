/*
 * Adapts a paged search result into one mixed RecyclerView list of announces, an optional boost
 * entry, Propulse entries or their placeholders, native ad items and loading or error footers.
 * Each page passes through addData, which inserts the extra items at fixed offsets before
 * appending it. Propulse data arrives separately: setPropulseAnnounces or noPropulse later swaps
 * the placeholders for real Propulse entries or ad items. Ads load asynchronously, and their
 * callbacks locate the item again by identity before refreshing its row. clear resets both the
 * list and the Propulse state for a new search.
 */
package fr.evviro.lacentrale.ui.announce.listing

import android.content.Context
import android.os.Handler
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.appnexus.opensdk.NativeAdRequest
import com.appnexus.opensdk.NativeAdRequestListener
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode

import fr.evviro.common.core.criteria.Category
import fr.evviro.common.core.research.VehicleResearchManager
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.ads.addCustomKeywords
import fr.evviro.lacentrale.core.util.AppNexusCategoryFormatter
import fr.evviro.lacentrale.service.propulse.Propulse
import fr.evviro.lacentrale.service.request.response.AnnounceIdsResponse
import fr.evviro.lacentrale.service.request.response.BoostVoResponse
import fr.evviro.lacentrale.ui.announce.listing.model.FooterErrorItem
import fr.evviro.lacentrale.ui.announce.listing.model.FooterLoadingItem
import fr.evviro.lacentrale.ui.announce.listing.model.PropulsePlaceholderItem
import fr.evviro.lacentrale.ui.announce.listing.model.PubItem
import fr.evviro.lacentrale.ui.announce.listing.viewholder.AbstractAnnounceListingViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.AnnounceViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.BoostVoViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.EmptyViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.FooterErrorViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.FooterLoadingViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.PropulseViewHolder
import fr.evviro.lacentrale.ui.announce.listing.viewholder.PubViewHolder

import java.util.Locale

import timber.log.Timber

class AnnounceListingAdapter(
    private val context: Context,
    private val userActionsListener: AnnounceListingContract.UserActionsListener,
    private val vehicleResearchManager: VehicleResearchManager,
    var category: Category
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        private const val VIEW_TYPE_ANNOUNCE = 0
        private const val VIEW_TYPE_PUB = 1
        private const val VIEW_TYPE_FOOTER_ERROR = 2
        private const val VIEW_TYPE_BOOST_VO = 3
        private const val VIEW_TYPE_FOOTER_LOADING = 4
        private const val VIEW_TYPE_PROPULSE = 5
        private const val VIEW_TYPE_PROPULSE_PLACEHOLDER = 6

        /**
         * Offsets inside a single page's hits, not inside the whole list. The Propulse slot is
         * inserted first, so NATIVE_AD_POSITION is counted after that insertion.
         */
        const val PROPULSE_POSITION = 9
        const val NATIVE_AD_POSITION = 16
    }

    /**
     * Ad load callbacks post their row refresh through this handler so the adapter is changed on
     * the main looper.
     */
    private val uiHandler = Handler(context.mainLooper)

    /**
     * Backing list for every row; its element types decide the view type in getItemViewType.
     */
    private val datas: MutableList<Any> = ArrayList()

    /**
     * Pub holders kept so clearAds can release their ads.
     */
    private val pubViewHolders = ArrayList<PubViewHolder>()

    private val propulseList = ArrayList<Propulse>()

    /**
     * Placeholders still awaiting a Propulse answer; emptied once setPropulseAnnounces (with a
     * non-empty list) or noPropulse replaces them.
     */
    private val propulsePlaceHolders = ArrayList<PropulsePlaceholderItem>()

    private val inventoryCode1 = context.getString(R.string.appnexus_announce_listing_nativead)
    private val inventoryCodePropulse = context.getString(R.string.appnexus_announce_listing_nativead_2)
    /**
     * Set by noPropulse; later pages then get an ad item instead of a placeholder in the Propulse
     * slot.
     */
    private var hasNoPropulse = false

    /**
     * true if wa have to track it, even if the we did not try to put a propulse yet
     */
    private var hasNoPropulseToTrack = false

    /**
     * Exposes the backing list itself as read-only, without copying it.
     */
    val data: List<Any>
        get() = datas

    /**
     * Unknown view types fall back to AnnounceViewHolder, matching the announce fallback in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractAnnounceListingViewHolder<*> {
        return when (viewType) {
            VIEW_TYPE_PUB -> PubViewHolder(context, parent).also {
                pubViewHolders.add(it)
            }
            VIEW_TYPE_FOOTER_ERROR -> FooterErrorViewHolder(context, parent, userActionsListener)
            VIEW_TYPE_FOOTER_LOADING -> FooterLoadingViewHolder(context, parent)
            VIEW_TYPE_BOOST_VO -> BoostVoViewHolder(context, parent, userActionsListener)
            VIEW_TYPE_PROPULSE -> PropulseViewHolder(context, parent, userActionsListener, category)
            VIEW_TYPE_PROPULSE_PLACEHOLDER -> EmptyViewHolder(context, parent)
            else -> AnnounceViewHolder(context, parent, userActionsListener)
        }
    }

    /**
     * Relies on every holder from onCreateViewHolder extending AbstractAnnounceListingViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AbstractAnnounceListingViewHolder<Any>).bindView(datas[position])
    }

    /**
     * Any object not matched here, such as a hit, is shown as an announce.
     */
    override fun getItemViewType(position: Int) = datas[position].run {
        when (this) {
            is BoostVoResponse -> VIEW_TYPE_BOOST_VO
            is PubItem -> VIEW_TYPE_PUB
            is FooterErrorItem -> VIEW_TYPE_FOOTER_ERROR
            is FooterLoadingItem -> VIEW_TYPE_FOOTER_LOADING
            is Propulse -> VIEW_TYPE_PROPULSE
            is PropulsePlaceholderItem -> VIEW_TYPE_PROPULSE_PLACEHOLDER
            else -> VIEW_TYPE_ANNOUNCE
        }
    }

    override fun getItemCount() = datas.size

    /**
     * Lets the holder release what bindView attached before it is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as AbstractAnnounceListingViewHolder<*>).unbindView()
    }

    /**
     * Hits are copied into a local list so the extra items can be inserted at page-relative
     * offsets before everything is appended.
     */
    fun addData(announceIdsResponse: AnnounceIdsResponse, page: Int) {
        val data: MutableList<Any> = ArrayList(announceIdsResponse.hits)

        // Only pages with at least 10 hits get a Propulse slot; with exactly 9 hits the slot is
        // skipped.
        if (data.size > PROPULSE_POSITION) {
            data.add(
                PROPULSE_POSITION,
                if (propulseList.isNotEmpty()) {
                    // Rotates through the Propulse list by page, e.g. page 3 with 2 entries picks
                    // index 3 % 2 = 1.
                    propulseList[(page % propulseList.size)].also(userActionsListener::trackPropulseImpression)
                } else if (hasNoPropulse) {
                    createPubItem(inventoryCodePropulse)
                } else {
                    PropulsePlaceholderItem().also(propulsePlaceHolders::add)
                }
            )
        } else {
            // Page too short for the slot: report no Propulse now if that is already known,
            // otherwise defer the report to noPropulse.
            if (hasNoPropulse) {
                userActionsListener.trackNoPropulse(vehicleResearchManager.getVehicleResearch(category))
            } else {
                hasNoPropulseToTrack = true
            }
        }

        // Odd pages only. With 20 hits plus the Propulse slot the list holds 21 items, so the ad
        // goes to index 16; page 2 gets none.
        if ((page % 2 == 1) && (data.size > NATIVE_AD_POSITION)) {
            Timber.d("AppNexus Native Ad LoadRequest")
            data.add(NATIVE_AD_POSITION, createPubItem(inventoryCode1))
        }

        // Appends without notifying the adapter.
        datas.addAll(data)
    }

    private fun createPubItem(inventoryCode: String): PubItem {
        // An ad filling the Propulse slot also reports the missing Propulse.
        if (inventoryCode == inventoryCodePropulse) {
            Timber.d("Adding pubItem into listing instead of Propulse")
            userActionsListener.trackNoPropulse(vehicleResearchManager.getVehicleResearch(category))
        }

        val item = PubItem()
        val request = NativeAdRequest(
            context,
            inventoryCode,
            context.resources.getInteger(R.integer.appnexus_memberid)
        )
        // Category text is lowercased and its spaces become underscores, e.g. "a b" becomes "a_b".
        request.addCustomKeywords(context.getString(R.string.appnexus_kv_verticale), AppNexusCategoryFormatter().format(category.value).lowercase(Locale.getDefault()).replace(" ", "_"))
        vehicleResearchManager.getVehicleResearch(category)?.let {
            request.addCustomKeywords(context, it)
        }
        request.setListener(object : NativeAdRequestListener {
            override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
                Timber.d("AppNexus Native Ad Loaded %s", nativeAdResponse.toString())
                item.adElement = nativeAdResponse
                // The item is returned before the ad loads, and rows may shift meanwhile, so its
                // position is looked up again; -1 means it is no longer in the list.
                uiHandler.post {
                    datas.indexOf(item).let { position ->
                        if (position != -1) {
                            notifyItemChanged(position)
                        }
                    }
                }
            }

            override fun onAdFailed(resultCode: ResultCode) {
                Timber.d("AppNexus Native Ads %s", resultCode.toString())
            }
        })
        request.loadAd()
        return item
    }

    /**
     * The boost entry is added once, ahead of the page's hits, and only if an equal entry is not
     * already present.
     */
    fun addDataWithBoostVo(
        announceIdsResponse: AnnounceIdsResponse,
        page: Int,
        boostVoResponse: BoostVoResponse?
    ) {
        if (boostVoResponse != null) {
            if (!datas.contains(boostVoResponse)) {
                datas.add(boostVoResponse)
            }
        }
        addData(announceIdsResponse, page)
    }

    /**
     * Releases ads held by created pub holders and forgets them.
     */
    fun clearAds() {
        pubViewHolders.forEach {
            it.clearAds()
        }
        pubViewHolders.clear()
    }

    /**
     * A null or empty list empties the stored Propulse list but leaves placeholders in place for
     * noPropulse to handle.
     */
    fun setPropulseAnnounces(propulseAnnounces: List<Propulse>?) {
        propulseList.clear()
        if (propulseAnnounces != null && propulseAnnounces.isNotEmpty()) {
            propulseList.addAll(propulseAnnounces)
            // Spreads entries over the placeholders: with 3 placeholders and 2 entries, the third
            // one gets entry 2 % 2 = 0 again.
            propulsePlaceHolders.forEachIndexed { i, item ->
                datas.indexOf(item).also { position ->
                    // If we have less propulse than place, let's spread them
                    propulseAnnounces[i % propulseAnnounces.size].also(userActionsListener::trackPropulseImpression).let {
                        datas[position] = it
                        notifyItemChanged(position)
                    }
                }
             }
            propulsePlaceHolders.clear()
        }
    }

    /**
     * Replaces each placeholder still in the list with an ad item and makes later pages do the
     * same.
     */
    fun noPropulse() {
        hasNoPropulse = true
        propulsePlaceHolders.forEach { item ->
            datas.indexOf(item).also { position ->
                if(position != -1) {
                    createPubItem(inventoryCodePropulse).also { newItem ->
                        datas[position] = newItem
                        notifyItemChanged(position)
                    }
                }
            }
        }
        propulsePlaceHolders.clear()

        // Sends the report deferred by a short page in addData, once only.
        if (hasNoPropulseToTrack) {
            userActionsListener.trackNoPropulse(vehicleResearchManager.getVehicleResearch(category))
            hasNoPropulseToTrack = false
        }
    }

    fun showLoadingFooter() {
        // Footers are compared by equality, so repeated calls add at most one.
        if (!datas.contains(FooterLoadingItem)) {
            datas.add(FooterLoadingItem)
            notifyItemInserted(datas.size - 1)
        }
    }

    fun hideLoadingFooter() {
        // The position is read before removal so the right row is reported as removed.
        datas.indexOf(FooterLoadingItem).let { position ->
            if (position != -1) {
                datas.remove(FooterLoadingItem)
                notifyItemRemoved(position)
            }
        }
    }

    fun showErrorFooter() {
        if (!datas.contains(FooterErrorItem)) {
            datas.add(FooterErrorItem)
            notifyItemInserted(datas.size - 1)
        }
    }

    fun hideErrorFooter() {
        datas.indexOf(FooterErrorItem).let { position ->
            if (position != -1) {
                datas.remove(FooterErrorItem)
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * Resets all per-search state; the RecyclerView is not notified here.
     */
    fun clear() {
        datas.clear()
        clearAds()
        propulseList.clear()
        propulsePlaceHolders.clear()
        hasNoPropulse = false
        hasNoPropulseToTrack = false
    }

    /**
     * Returns the Propulse entry nearest the end of the list, or null if none has been placed.
     */
    fun getLastDisplayedPropulse(): Propulse? = datas.filterIsInstance<Propulse>().lastOrNull()
}

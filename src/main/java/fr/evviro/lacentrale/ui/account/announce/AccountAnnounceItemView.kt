/*
 * Fills one row of the user's own announces: status and dates, thumbnail, vehicle summary, price,
 * action buttons and view statistics. bindView writes all fields, then subscribes to an
 * AccountStatsViewModel keyed by the announce reference. The view model's two observers store the
 * web and mobile event lists, and once both have delivered, computeEvents adds them up into four
 * counters. Button styling is restored from defaults captured in onFinishInflate, and old
 * observers are detached, so one row can be rebound to another announce. Each click handler
 * records tracking first, then opens an activity for the reference; renew, modify and delete need
 * a refresh token.
 */
package fr.evviro.lacentrale.ui.account.announce

import android.annotation.TargetApi
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.ButterKnife
import butterknife.OnClick

import com.crashlytics.android.Crashlytics

import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.model.AnnounceAccount
import fr.evviro.lacentrale.model.AnnounceAccountStats
import fr.evviro.lacentrale.service.account.TokenDataSource
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.util.Intents
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import fr.evviro.lacentrale.utils.GlideApp
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModel
import fr.evviro.lacentrale.viewmodel.AccountStatsViewModelFactory

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class AccountAnnounceItemView : LinearLayout, BaseItemView<AnnounceAccount> {

    /**
     * Both injected fields are filled in onFinishInflate through GRAPH.inject, so they are not set
     * until inflation finishes; every click handler reads trackingHelper.
     */
    @Inject
    lateinit var tokenDataSource: TokenDataSource
    @Inject
    lateinit var trackingHelper : TrackingHelper

    /**
     * Set by bindView and read by every click handler, so a click before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var announce : AnnounceAccount
    /**
     * Becomes true when the first of the two stat lists arrives non-null, and the second arrival
     * triggers computeEvents; it stays true afterwards, so each later delivery recomputes, until
     * bindView resets it.
     */
    private var areStatsReady = false

    private lateinit var viewModel: AccountStatsViewModel

    /**
     * The latest lists from the view model; bindView empties them so counts from a previously
     * bound announce never mix into the new one.
     */
    private lateinit var webEvents : List<AnnounceAccountStats.Event>
    private lateinit var mobileEvents : List<AnnounceAccountStats.Event>

    /**
     * Captured in the order see, modify, delete; the loop in bindView restores by index, so both
     * lists must keep that order.
     */
    private var defaultButtonBackgrounds: List<Drawable?> = emptyList()
    private var defaultButtonTextColors: List<ColorStateList> = emptyList()

    /**
     * Kept only so the next bindView can detach them; left attached, the old view model would keep
     * overwriting this row's stats.
     */
    private var webStatObserver: Observer<List<AnnounceAccountStats.Event>>? = null
    private var mobileStatObserver: Observer<List<AnnounceAccountStats.Event>>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Click binding and injection happen here, and the button defaults are read before any
     * bindView has restyled them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        LaCentraleApplication.GRAPH.inject(this)
        // Each cast throws if an id is missing from the layout or is not a TextView.
        val buttons = listOf(R.id.seeAnnounceButton, R.id.modifyAnnounceButton, R.id.deleteAnnounceButton).map { findViewById(it) as TextView }
        defaultButtonBackgrounds = buttons.map { it.background }
        defaultButtonTextColors = buttons.map { it.textColors }
    }

    override fun bindView(announce: AnnounceAccount)
    {
        this.announce = announce
        // On the first bind there is no earlier view model, so nothing is detached.
        if (::viewModel.isInitialized) {
            webStatObserver?.let { viewModel.getAnnounceAccountWebStatObservable().removeObserver(it) }
            mobileStatObserver?.let { viewModel.getAnnounceAccountMobileStatObservable().removeObserver(it) }
        }
        areStatsReady = false
        webEvents = emptyList()
        mobileEvents = emptyList()
        // The view must sit in a FragmentActivity context, or this cast throws. The view model is
        // scoped to that activity, one per announce reference.
        val statsFactory = AccountStatsViewModelFactory((context as FragmentActivity).application, announce.reference)
        // The key is the reference, so rebinding the same announce in the same activity returns
        // the same view model and the data it already loaded.
        viewModel = ViewModelProviders.of(context as FragmentActivity, statsFactory).get(announce.reference, AccountStatsViewModel::class.java)
        observeViewModel(viewModel)

        // Reference
        (findViewById(R.id.reference) as TextView).text = "Réf.: " + announce.reference

        // Statut de l'annonce
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE)
        // Only the first character is upper-cased, so "en ligne" becomes "En ligne"; a null label
        // throws at the !!, and an empty one throws in substring.
        var status = announce.statusLabel!!.substring(0, 1).toUpperCase() + announce.statusLabel!!.substring(1)
        // This label is renamed so that it falls into the "En cours de validation" branch below.
        if (status.equals("en attente de validation", ignoreCase = true)) {
            status = "En cours de validation"
        }

        val onlineDate = sdf.format(announce.firstOnlineDate)
        val onlineDateView = findViewById(R.id.online_date) as TextView
        // Index 0 is the start drawable, which can be null, hence the safe calls that tint it.
        val onlineDateDrawable = onlineDateView.compoundDrawablesRelative[0]
        // Matching is on exact strings after the step above; any other status, with any other
        // casing, is treated as offline.
        when (status) {
            "En ligne" -> {
                (findViewById(R.id.online_date) as? TextView)?.text = "$status depuis le $onlineDate"
                onlineDateDrawable?.setColorFilter(resources.getColor(R.color.account_announce_online), PorterDuff.Mode.SRC_ATOP)
                val renewDate = sdf.format(announce.publicationEndDate)
                // A renewable announce shows its end date; otherwise it shows the date seven days
                // before the end, so an end on the 20th displays the 13th.
                val simpleRenewDate = sdf.format(getDaysAgo(announce.publicationEndDate, 7))
                (findViewById(R.id.renew_date) as TextView).text = if (announce.isRenewable) "À renouveler avant le $renewDate" else "À renouveler à partir du $simpleRenewDate"
                (findViewById(R.id.renew_date) as TextView).visibility = View.VISIBLE
            }
            "En cours de validation" -> {
                (findViewById(R.id.online_date) as? TextView)?.text = status
                onlineDateDrawable?.setColorFilter(resources.getColor(R.color.account_announce_waiting), PorterDuff.Mode.SRC_ATOP)
                (findViewById(R.id.renew_date) as TextView).visibility = View.GONE
            }
            else -> {
                (findViewById(R.id.online_date) as? TextView)?.text = status
                onlineDateDrawable?.setColorFilter(resources.getColor(R.color.account_announce_offline), PorterDuff.Mode.SRC_ATOP)
                (findViewById(R.id.renew_date) as TextView).visibility = View.GONE
            }
        }

        // Photo
        val thumbnail = "https://photos.autolisting.example/thumbnails/${announce.reference}-minivign.jpg"
        // The placeholder stays in place while the image loads.
        GlideApp.with(this)
                .load(thumbnail)
                .placeholder(R.drawable.no_photo)
                .into(findViewById(R.id.thumbnail) as ImageView)

        // Model
        (findViewById(R.id.model) as TextView).text = announce.vehicle.make + " " + announce.vehicle.model

        //Version
        (findViewById(R.id.version) as TextView).text = announce.vehicle.version

        // Zipcode
        (findViewById(R.id.zipCode) as TextView).text = announce.zipCode!!.substring(0, 2)


        // Infos
        val energy: String
        // "DIESEL" becomes "Diesel"; an empty value is shown as is and logged to Crashlytics as a
        // non-fatal exception.
        if (announce.vehicle.energy.length > 0) {
            energy = announce.vehicle.energy.substring(0, 1).toUpperCase() + announce.vehicle.energy.substring(1).toLowerCase()
        } else {
            energy = announce.vehicle.energy
            Crashlytics.logException(Exception("AccountAnnounceItemView _ energy is empty _ " + announce.reference))
        }
        val gearbox = announce.vehicle.gearbox
        // Only the two known codes are translated; any other value is shown unchanged.
        val gearboxFormat : String = when (gearbox) {
            "AUTO" -> "Automatique"
            "MANUAL" -> "Manuel"
            else -> gearbox
        }

        (findViewById(R.id.infos) as TextView).text = announce.vehicle.year.toString() + " | " + StringUtils.formatBigNumber(announce.vehicle.mileage.toString()) + " km | " + energy + " | " + gearboxFormat

        // Price
        (findViewById(R.id.price) as TextView).text = StringUtils.formatBigNumber(announce.price.toString()) + " €"


        // Only the look changes here; the button stays clickable, and renewAnnounce checks
        // isRenewable itself.
        val buttonRenew = findViewById(R.id.renewAnnounceButton) as TextView
        buttonRenew.background = if (announce.isRenewable) resources.getDrawable(R.drawable.round_corner_bg_account_announce_red) else resources.getDrawable(R.drawable.round_corner_bg_account_announce_red_disabled)
        // Any status other than "En ligne" disables all three buttons; modify gets the red
        // disabled background but keeps its text color.
        if (status != "En ligne") {
            // See
            (findViewById(R.id.seeAnnounceButton) as TextView).background = resources.getDrawable(R.drawable.round_corner_bg_account_announce_grey_disabled)
            (findViewById(R.id.seeAnnounceButton) as TextView).setTextColor(resources.getColor(R.color.account_announce_disabled_text))
            (findViewById(R.id.seeAnnounceButton) as TextView).isClickable = false
            // Modify
            (findViewById(R.id.modifyAnnounceButton) as TextView).background = resources.getDrawable(R.drawable.round_corner_bg_account_announce_red_disabled)
            (findViewById(R.id.modifyAnnounceButton) as TextView).isClickable = false
            // Delete
            (findViewById(R.id.deleteAnnounceButton) as TextView).background = resources.getDrawable(R.drawable.round_corner_bg_account_announce_grey_disabled)
            (findViewById(R.id.deleteAnnounceButton) as TextView).setTextColor(resources.getColor(R.color.account_announce_disabled_text))
            (findViewById(R.id.deleteAnnounceButton) as TextView).isClickable = false
        } else {
            // The defaults are restored because a reused row may still carry the disabled styling
            // from an announce that was not online.
            listOf(R.id.seeAnnounceButton, R.id.modifyAnnounceButton, R.id.deleteAnnounceButton).forEachIndexed { i, id ->
                val button = findViewById(id) as TextView
                button.background = defaultButtonBackgrounds[i]
                button.setTextColor(defaultButtonTextColors[i])
                button.isClickable = true
            }
        }
    }

    /**
     * Uses a Calendar in the default time zone; DAY_OF_YEAR arithmetic rolls across month and year
     * boundaries, so the 3rd minus 7 days gives a date in the previous month.
     */
    private fun getDaysAgo(date: Date, daysAgo: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, -daysAgo)
        return calendar.time
    }

    @OnClick(R.id.seeAnnounceButton)
    fun seeAnnounce() {
        trackingHelper.trackClickSeeAnnounce(ATInternet.From.ACCOUNT)
        // Sets the shared shouldSendPageTracking flag before leaving for the detail screen.
        AccountAnnounceFragmentView.AccountAnnounceConst.shouldSendPageTracking = true
        // The detail intent gets position 0 and a one-element list holding this reference, so it
        // opens on this announce.
        val categories = ArrayList<String>()
        categories.add(announce.reference)
        context.startActivity(Intents.createAnnounceDetail(context, 0, announce.vehicle.category, categories, ATInternet.From.ACCOUNT))
    }

    @OnClick(R.id.renewAnnounceButton)
    fun renewAnnounce() {
        trackingHelper.trackClickRenewAnnounce(ATInternet.From.ACCOUNT)
        // Without a refresh token the click is tracked but nothing opens; a non-renewable announce
        // is also only tracked.
        if (tokenDataSource.refreshToken != null) {
            if (announce.isRenewable) {
                context.startActivity(Intents.createRenewModifyDeleteAnnounce(context, tokenDataSource.refreshToken, announce.reference, "renew"))
            }
        }
    }

    @OnClick(R.id.modifyAnnounceButton)
    fun modifyAnnounceButton() {
        trackingHelper.trackClickModifyAnnounce(ATInternet.From.ACCOUNT)
        // Same token guard as renewal, but with no status check here, since the disabled styling
        // only turns off clicks.
        if (tokenDataSource.refreshToken != null) {
            context.startActivity(Intents.createRenewModifyDeleteAnnounce(context, tokenDataSource.refreshToken, announce.reference, "update"))
        }
    }

    @OnClick(R.id.deleteAnnounceButton)
    fun deleteAnnounce() {
        trackingHelper.trackClickDeleteAnnounce(ATInternet.From.ACCOUNT)
        if (tokenDataSource.refreshToken != null) {
            context.startActivity(Intents.createRenewModifyDeleteAnnounce(context, tokenDataSource.refreshToken, announce.reference, "delete"))
        }
    }

    /**
     * The activity is the lifecycle owner, so these observers outlive the row unless bindView
     * removes them. If the web list arrives first, it is stored and the flag set; when the mobile
     * list arrives, the sums are shown. A null delivery empties its list but neither sets the flag
     * nor recomputes.
     */
    private fun observeViewModel(viewModel: AccountStatsViewModel) {
        viewModel.getAnnounceAccountWebStatObservable().observe(context as FragmentActivity, Observer<List<AnnounceAccountStats.Event>> {  webEvents ->
            if(webEvents!=null)
            {
                this.webEvents = webEvents
                if (areStatsReady){
                   computeEvents()
                }  else{
                    areStatsReady = true
                }
            }
            else
            {
                this.webEvents= emptyList()
            }
        }.also { webStatObserver = it })
        viewModel.getAnnounceAccountMobileStatObservable().observe(context as FragmentActivity, Observer<List<AnnounceAccountStats.Event>> { mobileEvents ->
            if(mobileEvents!=null)
            {
                this.mobileEvents = mobileEvents
                if (areStatsReady){
                    computeEvents()
                }
                else{
                    areStatsReady = true
                }
            }
            else
            {
                this.mobileEvents= emptyList()
            }
        }.also { mobileStatObserver = it })
    }

    /**
     * The guards cover a call made before bindView has set the lists.
     */
    private fun computeEvents(){
        if (!::webEvents.isInitialized){
            webEvents = emptyList()
        }
     var detail_view = 0
     var announce_view = 0
     var phone_reveal = 0
     var email_reveal = 0
     // On the LISTING page only CLASSIFIED_DISPLAYED counts, as a listing view; on any other page,
     // displays, phone clicks and mail clicks each have their own counter, and other event types
     // are ignored.
     webEvents.forEach {
         if(it.eventPage=="LISTING"){
             // List view
             if(it.eventType=="CLASSIFIED_DISPLAYED"){
                 announce_view += it.eventCount.toInt()
             }
         }else{
             // Detail view
             when(it.eventType){
                 "CLASSIFIED_DISPLAYED"->{
                     detail_view += it.eventCount.toInt()
                 }
                 "PHONE_CLICKED" ->{
                     phone_reveal += it.eventCount.toInt()
                 }
                 "SEND_MAIL_CLICKED"->{
                     email_reveal += it.eventCount.toInt()
                 }
             }
         }
     }
     if (!::mobileEvents.isInitialized){
         mobileEvents = emptyList()
     }
     // The mobile events use the same rules and add onto the web totals, so 120 web listing views
     // plus 30 mobile ones show 150.
     mobileEvents.forEach {
         if(it.eventPage=="LISTING"){
             // List view
             if(it.eventType=="CLASSIFIED_DISPLAYED"){
                 announce_view += it.eventCount.toInt()
             }
         }else{
             // Detail view
             when(it.eventType){
                 "CLASSIFIED_DISPLAYED"->{
                     detail_view += it.eventCount.toInt()
                 }
                 "PHONE_CLICKED" ->{
                     phone_reveal += it.eventCount.toInt()
                 }
                 "SEND_MAIL_CLICKED"->{
                     email_reveal += it.eventCount.toInt()
                 }
             }
         }
     }
         (findViewById(R.id.stats_listing_classified_displayed) as TextView).text = StringUtils.formatBigNumber(announce_view.toString())
         (findViewById(R.id.stats_detail_classified_displayed) as TextView).text = StringUtils.formatBigNumber(detail_view.toString())
         (findViewById(R.id.stats_email) as TextView).text = StringUtils.formatBigNumber(email_reveal.toString())
         (findViewById(R.id.stats_phone) as TextView).text = StringUtils.formatBigNumber(phone_reveal.toString())

    }

}

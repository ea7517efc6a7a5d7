/*
 * Shows a pro seller's showcase for one announce detail passed in the intent. onCreate injects the
 * tracker, reads the detail, the tracking origin and random, finds every view, builds
 * ShowCaseDetailsPresenterImpl with them, wires the link and contact buttons, and only then calls
 * presenter.init. The display methods are how the presenter reaches the screen: each fills a view
 * and makes it visible, and schedule rows pile up across calls. The page is tracked once per fresh
 * start.
 */
package fr.evviro.lacentrale.ui.announce.showCases

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.BaseActivity
import fr.evviro.lacentrale.utils.GlideApp
import javax.inject.Inject

/**
 * The seller's showcase (levels 2 and 3): seller type and dates, opening hours with the shop's
 * picture, links to its promotions, services and news pages, and the contact buttons of the
 * detail. Each block stays hidden until the presenter displays it.
 */
class ShowCaseDetailsActivity : BaseActivity(), ShowCaseDetailView {

    /**
     * Filled by LaCentraleApplication.GRAPH.inject in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var trackingHelper: TrackingHelper

    private lateinit var detail: VehicleAnnounceDetail
    private lateinit var presenter: ShowCaseDetailPresenter

    private lateinit var sellerTypeView: TextView
    private lateinit var createdDateView: TextView
    private lateinit var sellerSinceView: TextView
    private lateinit var schedulesBlock: View
    private lateinit var schedulesList: ViewGroup
    private lateinit var scheduleImage: ImageView
    private lateinit var promotionsButton: View
    private lateinit var servicesButton: View
    private lateinit var actuButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_case_details)
        // Must run before the tracking call at the end of onCreate, which reads trackingHelper.
        LaCentraleApplication.GRAPH.inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Put by NewAnnounceDetailFragment.displayShowcase; the cast throws when it is missing.
        detail = intent.getParcelableExtra<Parcelable>(EXTRA_DETAIL) as VehicleAnnounceDetail
        // A missing or wrongly typed origin falls back to SEARCH, since as? yields null instead of
        // throwing; a missing random becomes an empty string.
        val from = intent.getSerializableExtra(EXTRA_TRACK_FROM) as? ATInternet.From ?: ATInternet.From.SEARCH
        val random = intent.getStringExtra(EXTRA_RANDOM) ?: ""

        // A null seller name gives the generic showcase title.
        supportActionBar?.title = detail.name ?: getString(R.string.showcase_title)

        sellerTypeView = findViewById<TextView>(R.id.showcase_seller_type)!!
        createdDateView = findViewById<TextView>(R.id.showcase_created_date)!!
        sellerSinceView = findViewById<TextView>(R.id.showcase_seller_since)!!
        schedulesBlock = findViewById<View>(R.id.showcase_schedules_block)!!
        schedulesList = findViewById<ViewGroup>(R.id.showcase_schedules)!!
        scheduleImage = findViewById<ImageView>(R.id.showcase_schedule_image)!!
        promotionsButton = findViewById<View>(R.id.showcase_promotions)!!
        servicesButton = findViewById<View>(R.id.showcase_services)!!
        actuButton = findViewById<View>(R.id.showcase_actu)!!

        // The presenter keeps from and random, so the link and contact calls below pass only the
        // context.
        presenter = ShowCaseDetailsPresenterImpl(detail, this, from, random)

        promotionsButton.setOnClickListener { presenter.clickOnPromotions(this) }
        servicesButton.setOnClickListener { presenter.clickOnServices(this) }
        actuButton.setOnClickListener { presenter.clickOnActu(this) }
        initContactButtons()

        // Called after every view is found and every listener set, so any display call it makes
        // lands on initialised views.
        presenter.init(this)

        // savedInstanceState is null only on a fresh start, so a rotation does not track the page
        // again.
        if (savedInstanceState == null) {
            trackingHelper.trackPriceDetailPro()
        }
    }

    /**
     * As on the detail, a contact button only answers when the announce has what it needs.
     */
    private fun initContactButtons() {
        val phoneButton = findViewById<View>(R.id.phone_button)!!
        val mailButton = findViewById<View>(R.id.mail_button)!!
        val mapButton = findViewById<View>(R.id.map_button)!!

        // Either number is enough: an empty phone1 with a set phone2 still keeps the button.
        if (!TextUtils.isEmpty(detail.phone1) || !TextUtils.isEmpty(detail.phone2)) {
            phoneButton.setOnClickListener { presenter.callSeller(this) }
        } else {
            phoneButton.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(detail.mail)) {
            mailButton.setOnClickListener { presenter.sendMail(this, detail.stringId) }
        } else {
            mailButton.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(detail.geoloc)) {
            mapButton.setOnClickListener { presenter.displayMap(this) }
        } else {
            mapButton.visibility = View.GONE
        }
    }

    override fun displaySellerType(strSellerType: String) {
        sellerTypeView.text = strSellerType
        sellerTypeView.visibility = View.VISIBLE
    }

    override fun displayCreatedDate(strCreatedDate: String) {
        // The date is the argument of a format string, so the resource decides the wording around
        // it.
        createdDateView.text = getString(R.string.showcase_created_date, strCreatedDate)
        createdDateView.visibility = View.VISIBLE
    }

    override fun displaySellerSince(strSellerSince: String) {
        sellerSinceView.text = getString(R.string.showcase_seller_since, strSellerSince)
        sellerSinceView.visibility = View.VISIBLE
    }

    /**
     * One row per call, in the order of the calls.
     */
    override fun displaySchedules(days: String, hours: String) {
        // attachToRoot is false so the row gets schedulesList's layout params; addView below then
        // attaches it. Nothing clears the list, so three calls leave three rows.
        val row = LayoutInflater.from(this).inflate(R.layout.item_showcase_schedule, schedulesList, false)
        row.findViewById<TextView>(R.id.schedule_days)!!.text = days
        row.findViewById<TextView>(R.id.schedule_hours)!!.text = hours
        schedulesList.addView(row)
        // The block appears with its first row, even if displayScheduleImage is never called.
        schedulesBlock.visibility = View.VISIBLE
    }

    /**
     * Shows the opening-hours block, with the shop's picture when there is one.
     */
    override fun displayScheduleImage() {
        schedulesBlock.visibility = View.VISIBLE
        // A null showCaseDetail gives a null URL, which hides the picture like an empty one.
        val pictureUrl = detail.showCaseDetail?.mainPictureUrl
        if (!pictureUrl.isNullOrEmpty()) {
            scheduleImage.visibility = View.VISIBLE
            // Glide loads the picture asynchronously, cropped to fill the ImageView.
            GlideApp.with(this).load(pictureUrl).centerCrop().into(scheduleImage)
        } else {
            scheduleImage.visibility = View.GONE
        }
    }

    override fun displayPromotions() {
        promotionsButton.visibility = View.VISIBLE
    }

    override fun displayServices() {
        servicesButton.visibility = View.VISIBLE
    }

    override fun displayActu() {
        actuButton.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_DETAIL = "EXTRA_DETAIL"
        const val EXTRA_TRACK_FROM = "EXTRA_TRACK_FROM"
        const val EXTRA_RANDOM = "EXTRA_RANDOM"
    }
}

package fr.evviro.lacentrale.ui.announce.saphir

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.service.tracking.ATInternet
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.announce.saphir.model.PriceEvolEntity
import fr.evviro.lacentrale.ui.core.BaseActivity
import javax.inject.Inject

/**
 * Price history of an announce: publication age, days since the last price change, the change in
 * percent and the graph of the prices, drawn by the page GRAPH_PAGE in a WebView. The seller can be
 * called, mailed or located from here, as from the detail.
 */
class PriceEvolActivity : BaseActivity(), PriceEvolContract.View {

    @Inject
    lateinit var trackingHelper: TrackingHelper

    private lateinit var publishTextView: TextView
    private lateinit var lastPriceDayTextView: TextView
    private lateinit var pricePercentTextView: TextView
    private lateinit var graphWebView: WebView

    private lateinit var detail: VehicleAnnounceDetail
    private lateinit var presenter: PriceEvolContract.Presenter
    private lateinit var from: ATInternet.From
    private var random: String = ""

    /**
     * The draw call waits here until the graph page has loaded, since its draw function does not
     * exist before.
     */
    private var graphJavaScript: String? = null
    private var graphPageLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_price_evol)
        LaCentraleApplication.GRAPH.inject(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.price_evol_title)

        publishTextView = findViewById<TextView>(R.id.price_evol_publish)!!
        lastPriceDayTextView = findViewById<TextView>(R.id.price_evol_last_price_day)!!
        pricePercentTextView = findViewById<TextView>(R.id.price_evol_percent)!!
        graphWebView = findViewById<WebView>(R.id.price_evol_graph)!!

        // Both extras are put by NewAnnounceDetailFragment.displayEvolAnnounce; the casts throw
        // when one is missing.
        val priceEvolEntity = intent.getParcelableExtra<Parcelable>(EXTRA_PRICE_VARIATION) as PriceEvolEntity
        detail = intent.getParcelableExtra<Parcelable>(EXTRA_DETAIL) as VehicleAnnounceDetail
        // The detail's origin may be unknown; its screens are part of the search.
        from = intent.getSerializableExtra(EXTRA_TRACK_FROM) as? ATInternet.From ?: ATInternet.From.SEARCH
        random = intent.getStringExtra(EXTRA_RANDOM) ?: ""

        initGraph()

        presenter = PriceEvolPresenter(this, detail)
        presenter.init(this, priceEvolEntity)

        initContactButtons()

        // The page and the click that opened it are tracked once, not again on recreation.
        if (savedInstanceState == null) {
            trackingHelper.trackPriceEvol()
            trackingHelper.trackClickPriceEvol(intent.getBooleanExtra(EXTRA_IS_PICTO, false))
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initGraph() {
        graphWebView.settings.javaScriptEnabled = true
        graphWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                graphPageLoaded = true
                graphJavaScript?.let { runGraphJavaScript(it) }
            }
        }
        graphWebView.loadUrl(GRAPH_PAGE)
    }

    private fun runGraphJavaScript(javaScript: String) {
        graphWebView.loadUrl("javascript:$javaScript")
    }

    /**
     * As on the detail, a contact button only answers when the announce has what it needs.
     */
    private fun initContactButtons() {
        val phoneButton = findViewById<View>(R.id.phone_button)!!
        val mailButton = findViewById<View>(R.id.mail_button)!!
        val mapButton = findViewById<View>(R.id.map_button)!!

        if (!TextUtils.isEmpty(detail.phone1) || !TextUtils.isEmpty(detail.phone2)) {
            phoneButton.setOnClickListener { presenter.callSeller(this, from, random) }
        } else {
            phoneButton.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(detail.mail)) {
            mailButton.setOnClickListener { presenter.sendMail(this, detail.stringId, from, random) }
        } else {
            mailButton.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(detail.geoloc)) {
            mapButton.setOnClickListener { presenter.displayMap(this, from, random) }
        } else {
            mapButton.visibility = View.GONE
        }
    }

    override fun showPublish(strPublish: String) {
        publishTextView.text = strPublish
    }

    override fun showLastPriceDay(strLastPriceDay: String) {
        lastPriceDayTextView.text = strLastPriceDay
    }

    override fun showPricePercent(strPricePercent: String) {
        pricePercentTextView.text = strPricePercent
    }

    override fun showGraph(drawJavaScript: String) {
        graphJavaScript = drawJavaScript
        if (graphPageLoaded) {
            runGraphJavaScript(drawJavaScript)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val EXTRA_PRICE_VARIATION = "EXTRA_PRICE_VARIATION"
        const val EXTRA_DETAIL = "EXTRA_DETAIL"
        const val EXTRA_TRACK_FROM = "EXTRA_TRACK_FROM"
        const val EXTRA_IS_PICTO = "EXTRA_IS_PICTO"
        const val EXTRA_RANDOM = "EXTRA_RANDOM"

        /**
         * Asset page defining draw(prices, visiblePoints).
         */
        const val GRAPH_PAGE = "file:///android_asset/price_evol/index.html"
    }
}

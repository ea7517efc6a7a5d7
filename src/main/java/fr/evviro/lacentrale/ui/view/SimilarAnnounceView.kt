package fr.evviro.lacentrale.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.json.VehicleSearchSummary
import fr.evviro.lacentrale.utils.GlideApp

/**
 * A small card of an announce similar to the quoted vehicle: photo, make and model, year and
 * mileage, price. The summary it shows is kept, so a tap can open that announce.
 */
class SimilarAnnounceView : LinearLayout {

    private val photo: ImageView
    private val headline: TextView
    private val details: TextView
    private val price: TextView

    /**
     * Null until a summary is set.
     */
    var vehicleSearchSummary: VehicleSearchSummary? = null
        set(value) {
            field = value
            value?.let { bind(it) }
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_similar_announce, this, true)
        photo = findViewById<ImageView>(R.id.similar_announce_photo)!!
        headline = findViewById<TextView>(R.id.similar_announce_headline)!!
        details = findViewById<TextView>(R.id.similar_announce_details)!!
        price = findViewById<TextView>(R.id.similar_announce_price)!!
    }

    private fun bind(summary: VehicleSearchSummary) {
        val item = summary.item
        headline.text = summary.listingHeadline
        // "2016 · 45 000 km"; a missing part is left out.
        details.text = listOfNotNull(
            item.vehicle?.year?.takeIf { it.isNotBlank() },
            item.vehicle?.mileage?.takeIf { it.isNotBlank() && it.trim() != "0" }
                ?.let { "${StringUtils.formatBigNumber(it.trim())} km" }
        ).joinToString(" · ")
        price.text = item.price?.let { "${StringUtils.formatBigNumber(it.toString())} €" } ?: ""
        GlideApp.with(context)
            .load(item.photoUrl)
            .centerCrop()
            .placeholder(if (summary.category?.label == "moto") R.drawable.placeholder_moto else R.drawable.placeholder_auto)
            .into(photo)
    }
}

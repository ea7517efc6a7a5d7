/*
 * Shows an announce's price rating as a small drawn gauge followed by a text label in one
 * horizontal row. setGoodDealBadge turns null into the not-computed rating, then runs the rating
 * through the companion's stepOf, colorOf and labelOf tables: the label gets its string and
 * colour, and GaugeView gets the rating, whose setter invalidates it so onDraw repaints the bars.
 * init sets the label to the not-computed state, so the view reads consistently before any rating
 * arrives. The label text and the filled bars take their colour from the same colorOf, so they
 * always match.
 */
package fr.evviro.lacentrale.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.StringRes

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.json.GoodDealBadge

/**
 * The price rating of an announce against its market: a five-step gauge, filled up to the rating's
 * step in the rating's colour, followed by the rating's name. An announce whose rating was not
 * computed shows an empty gauge and "Analyse indisponible".
 */
class GoodDealBadgeView : LinearLayout {

    val gaugeView: GaugeView = GaugeView(context)
    private val labelView: TextView = TextView(context)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        // Fixed gauge size; at a density of 1 the 40 by 10 px gauge gets, in onDraw, gaps of 2 px
        // and bars of 6.4 px.
        addView(gaugeView, LayoutParams(dp(40f), dp(10f)))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = dp(6f)
        })
        labelView.setText(labelOf(GoodDealBadge.NOT_COMPUTED))
        labelView.setTextColor(colorOf(GoodDealBadge.NOT_COMPUTED))
    }

    /**
     * Shows the view with the given rating; null counts as not computed.
     */
    fun setGoodDealBadge(goodDealBadge: GoodDealBadge?) {
        val badge = goodDealBadge ?: GoodDealBadge.NOT_COMPUTED
        gaugeView.goodDealBadge = badge
        labelView.setText(labelOf(badge))
        labelView.setTextColor(colorOf(badge))
        // Made visible on every call, even for null, so a container that hid the badge until a
        // rating came shows it here.
        visibility = View.VISIBLE
    }

    /**
     * Converts dp to pixels for this screen's density; toInt truncates, so 6.5 px becomes 6.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    /**
     * Five bars, the first [step] of them in the rating's colour and the others grey.
     */
    class GaugeView(context: Context) : View(context) {

        var goodDealBadge: GoodDealBadge = GoodDealBadge.NOT_COMPUTED
            set(value) {
                field = value
                // A new rating only triggers a redraw; onDraw reads this field each time it
                // paints.
                invalidate()
            }

        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val step = stepOf(goodDealBadge)
            // The gap is a twentieth of the width, and the five bars share what the four gaps
            // leave: with width 40, gap = 2 and barWidth = (40 - 8) / 5 = 6.4.
            val gap = width / 20f
            val barWidth = (width - gap * (STEPS - 1)) / STEPS
            for (i in 0 until STEPS) {
                // Bars with an index below the step take the rating's colour: a good deal (step 4)
                // fills bars 0 to 3 and leaves the fifth in EMPTY_COLOR; not computed (step 0)
                // fills none.
                paint.color = if (i < step) colorOf(goodDealBadge) else EMPTY_COLOR
                val left = i * (barWidth + gap)
                rect.set(left, 0f, left + barWidth, height.toFloat())
                // Corner radius is a quarter of the height, so a 10 px tall bar gets 2.5 px
                // corners.
                canvas.drawRoundRect(rect, height / 4f, height / 4f, paint)
            }
        }
    }

    companion object {
        private const val STEPS = 5
        private val EMPTY_COLOR = Color.rgb(0xDD, 0xDD, 0xDD)

        /**
         * Very bad fills one bar, very good all five; not computed none.
         */
        private fun stepOf(badge: GoodDealBadge): Int = when (badge) {
            GoodDealBadge.VERY_BAD_DEAL -> 1
            GoodDealBadge.BAD_DEAL -> 2
            GoodDealBadge.EQUITABLE_DEAL -> 3
            GoodDealBadge.GOOD_DEAL -> 4
            GoodDealBadge.VERY_GOOD_DEAL -> 5
            GoodDealBadge.NOT_COMPUTED -> 0
        }

        @ColorInt
        private fun colorOf(badge: GoodDealBadge): Int = when (badge) {
            GoodDealBadge.VERY_BAD_DEAL -> Color.rgb(0xD3, 0x2F, 0x2F)
            GoodDealBadge.BAD_DEAL -> Color.rgb(0xF5, 0x7C, 0x00)
            GoodDealBadge.EQUITABLE_DEAL -> Color.rgb(0x19, 0x76, 0xD2)
            GoodDealBadge.GOOD_DEAL -> Color.rgb(0x43, 0xA0, 0x47)
            GoodDealBadge.VERY_GOOD_DEAL -> Color.rgb(0x1B, 0x5E, 0x20)
            GoodDealBadge.NOT_COMPUTED -> Color.rgb(0x75, 0x75, 0x75)
        }

        /**
         * Each rating has its own string resource, and not computed has one as well, so the label
         * is never blank.
         */
        @StringRes
        private fun labelOf(badge: GoodDealBadge): Int = when (badge) {
            GoodDealBadge.VERY_BAD_DEAL -> R.string.good_deal_badge_very_bad_deal
            GoodDealBadge.BAD_DEAL -> R.string.good_deal_badge_bad_deal
            GoodDealBadge.EQUITABLE_DEAL -> R.string.good_deal_badge_equitable_deal
            GoodDealBadge.GOOD_DEAL -> R.string.good_deal_badge_good_deal
            GoodDealBadge.VERY_GOOD_DEAL -> R.string.good_deal_badge_very_good_deal
            GoodDealBadge.NOT_COMPUTED -> R.string.good_deal_badge_not_computed
        }
    }
}

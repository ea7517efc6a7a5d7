/*
 * Shows one history entry as a row with a picture, a "brand model" headline and a price. bindView
 * looks up each child view by id on every call, so whatever layout fills this view must contain
 * history_image, history_headline and history_price.
 */
package fr.evviro.lacentrale.ui.history.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fr.evviro.common.utils.ViewUtils
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.model.AnnounceHistory
import fr.evviro.lacentrale.ui.core.view.BaseItemView
import fr.evviro.lacentrale.utils.GlideApp

/**
 *
 * represent an history item view
 *
 */
class HistoryView : LinearLayout, BaseItemView<AnnounceHistory> {

    /**
     * {@inheritDoc}
     */
    override fun bindView(el: AnnounceHistory) {

        // A sold item shows the bundled icon_sold drawable; otherwise Glide loads the item's
        // thumbnailUrl into history_image.
        GlideApp.with(context)
                .load(
                    if (el.sold)
                        R.drawable.icon_sold
                    else
                        el.thumbnailUrl
                )
            .fitCenter().centerCrop().into(findViewById<ImageView>(R.id.history_image))

        findViewById<TextView>(R.id.history_headline).also {
            // The headline is the two values joined by a single space.
            it.text = "${el.brand} ${el.model}"
        }
        // The price and a " €" suffix are handed to ViewUtils together with the target TextView.
        ViewUtils.setDataToTextView(el.price, " €", findViewById<TextView>(R.id.history_price))
    }

    /**
     * {@inheritDoc}
     */
    constructor (context: Context) : super(context)
    /**
     * {@inheritDoc}
     */
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)
    /**
     * {@inheritDoc}
     */
    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

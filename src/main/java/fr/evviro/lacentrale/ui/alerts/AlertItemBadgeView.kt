/*
 * Implements the menu alert badge as a layout that starts hidden and asks its presenter to fill it
 * whenever it is attached or its visibility changes. Each constructor injects AlertHelper before
 * building the presenter, because the presenter receives that helper when it is created. The
 * presenter only ever calls show() and displayCount(), so the badge appears only after a bind
 * finds a positive count.
 */
package fr.evviro.lacentrale.ui.alerts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.alert.AlertHelper
import javax.inject.Inject

class AlertItemBadgeView : LinearLayout, AlertItemBadgeContract.View {

    @Inject
    lateinit var alertHelper: AlertHelper

    var presenter: AlertItemBadgeContract.Presenter? = null


    constructor(context: Context?) : super(context) {
        // Injection must come first: the presenter is built with alertHelper, which is
        // uninitialized until this call.
        LaCentraleApplication.GRAPH.inject(this)
        presenter = AlertItemBadgePresenter(alertHelper)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LaCentraleApplication.GRAPH.inject(this)
        presenter = AlertItemBadgePresenter(alertHelper)
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LaCentraleApplication.GRAPH.inject(this)
        presenter = AlertItemBadgePresenter(alertHelper)
        initView()
    }

    fun initView() {
        // The badge stays gone until the presenter calls show(), so an empty count leaves nothing
        // visible.
        visibility = View.GONE
        View.inflate(context, R.layout.alert_item_badge_view, this);
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun displayCount(count: String) {
        // Only the capped "500+" label has more than three characters, since capped counts stop at
        // 499, so only it gets the smaller text size.
        if (count.length > 3) {
            findViewById<TextView>(R.id.alert_item_badge_view_counter)?.setTextSize(11f)
        } else {
            findViewById<TextView>(R.id.alert_item_badge_view_counter)?.setTextSize(12f)

        }
        findViewById<TextView>(R.id.alert_item_badge_view_counter)?.setText(count)

    }

    /**
     * presenter is null until the constructor assigns it, and the safe call skips any callback
     * before that. show() switches visibility from GONE, which runs this once more; the second
     * bind finds the view already visible.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        presenter?.bindView(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter?.bindView(this)
    }


}

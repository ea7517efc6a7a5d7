/*
 * Shows a vehicle's 360 photo set full screen and lets the user switch between an exterior view
 * and an interior view. The Photo360 arrives as a parcelable extra written by buildIntent.
 * onCreate requires it, opens the exterior when it has frames and the interior otherwise, and
 * shows the two toggle buttons only when both exist. Each switch hides the other view, dims the
 * inactive button and sends a tracking event.
 */
package fr.evviro.lacentrale.ui.announce.threesixty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.floatingactionbutton.FloatingActionButton

import fr.evviro.lacentrale.LaCentraleApplication
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.Photo360
import fr.evviro.lacentrale.service.tracking.TrackingHelper
import fr.evviro.lacentrale.ui.core.BaseActivity
import fr.evviro.lacentrale.ui.view.VehicleExteriorView
import fr.evviro.lacentrale.ui.view.VehicleInteriorView

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class Image360Activity : BaseActivity() {
    @Inject
    lateinit var trackingHelper: TrackingHelper

    @BindView(R.id.vehicle_exterior_view)
    lateinit var vehicleExteriorView: VehicleExteriorView

    @BindView(R.id.vehicle_interior_view)
    lateinit var vehicleInteriorView: VehicleInteriorView

    @BindView(R.id.outside_button)
    lateinit var outsideButton: FloatingActionButton

    @BindView(R.id.inside_button)
    lateinit var insideButton: FloatingActionButton
    lateinit var photo360: Photo360

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the layout is
        // attached to a fullscreen window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image360)
        // Injection and binding must follow setContentView, because ButterKnife finds views in the
        // inflated layout and the lateinit fields are unusable until then.
        LaCentraleApplication.GRAPH.inject(this)
        ButterKnife.bind(this)

        // A missing extra fails fast here, since every later step reads photo360.
        photo360 = intent.getParcelableExtra<Photo360>(PHOTO_360_EXTRA)
            ?: throw IllegalStateException("Missing intent parameter PHOTO_360_EXTRA")

        // The exterior wins when both exist; when neither exists, the interior branch still runs.
        if (isExteriorAvailable) {
            showOutside()
            trackingHelper.trackPhoto360Click()
        } else {
            showInside()
            trackingHelper.trackPhotoInCarClick()
        }

        // The buttons only toggle between views, so they stay hidden unless both views have
        // content.
        if (isInteriorAvailable && isExteriorAvailable) {
            insideButton.show()
            outsideButton.show()
        } else {
            insideButton.hide()
            outsideButton.hide()
        }
    }

    /**
     * Empty override: this screen sets no orientation of its own.
     */
    override fun setOrientation() {}
    @OnClick(R.id.outside_button)
    fun onOutsideClick() {
        showOutside()
        trackingHelper.trackPhoto360Click()
    }

    @OnClick(R.id.inside_button)
    fun onInsideClick() {
        showInside()
        trackingHelper.trackPhotoInCarClick()
    }

    private fun showOutside() {
        vehicleExteriorView.visibility = View.VISIBLE
        vehicleInteriorView.visibility = View.GONE

        // An alpha of 0.6 marks the inactive button.
        insideButton.alpha = 0.6f
        outsideButton.alpha = 1f

        vehicleExteriorView.showVehicle(
            photo360.path,
            photo360.exterior
        )
    }

    private fun showInside() {
        vehicleExteriorView.visibility = View.GONE
        vehicleInteriorView.visibility = View.VISIBLE

        insideButton.alpha = 1f
        outsideButton.alpha = 0.6f

        vehicleInteriorView.showVehicle(photo360.interior)
    }

    /**
     * True only for a non-null exterior with a positive count; a count of 0 falls back to the
     * interior.
     */
    private val isExteriorAvailable: Boolean
        get() = photo360.exterior?.let {
            it.count > 0
        } ?: false

    /**
     * Requires a non-null interior whose thumbnail is not empty.
     */
    private val isInteriorAvailable: Boolean
        get() = photo360.interior?.let {
            !photo360.interior.thumbnail.isEmpty()
        } ?: false

    companion object {
        private const val PHOTO_360_EXTRA = "PHOTO_360_EXTRA"

        /**
         * JvmStatic lets Java callers write Image360Activity.buildIntent directly.
         */
        @JvmStatic
        fun buildIntent(context: Context, photo360: Photo360): Intent {
            return Intent(context, Image360Activity::class.java)
                .putExtra(PHOTO_360_EXTRA, photo360)
        }
    }
}

/*
 * Displays a vehicle's dimensions and its consumption and boot volume gauges in the announce
 * detail. Once inflation finishes, ButterKnife binds the child views. bindView then hides each
 * missing dimension, adds a ProgressView to progressContainer for each positive gauge value, and
 * hides the whole view when no gauge was added. Gauge layout follows the screen orientation: each
 * gauge is full width in portrait, and the gauges share the row equally in landscape.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import butterknife.BindView
import butterknife.ButterKnife
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.ui.announce.detail.view.detail.ProgressView
import fr.evviro.lacentrale.ui.core.view.BaseItemView

class AnnounceDetailVehicleComplementsView : LinearLayout, BaseItemView<VehicleAnnounceDetail> {
    @BindView(R.id.announce_vehicle_complements_length)
    lateinit var lengthText: TextView

    @BindView(R.id.announce_vehicle_complements_height)
    lateinit var heightText: TextView

    @BindView(R.id.announce_vehicle_complements_width)
    lateinit var widthText: TextView

    @BindView(R.id.progress_container)
    lateinit var progressContainer: LinearLayout

    @BindView(R.id.announce_vehicle_complements_info_container)
    lateinit var techInfoContainer: ViewGroup

    /**
     * Only adding a gauge sets this flag; dimensions alone do not, so a vehicle with dimensions
     * but no gauge still hides the whole view.
     */
    private var hasInfos: Boolean = false

    private val isPortraitMode: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    private val paramsFromOrientation: LinearLayout.LayoutParams
        get() = if (isPortraitMode) {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // A zero width with weight 1 lets each gauge take an equal share of the row, so two
            // gauges each get half.
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must happen here, after the children exist, because bindView uses the bound
        // fields.
        ButterKnife.bind(this)
    }

    override fun bindView(el: VehicleAnnounceDetail) {
        val length = el.length
        val width = el.width
        val height = el.height
        // A dimension counts as present only when it is non-null and positive. When all three are
        // absent, the whole dimensions block is hidden.
        if ((length == null || length <= 0) &&
                (width == null || width <= 0) &&
                (height == null || height <= 0)) {
            techInfoContainer.visibility = View.GONE
        }

        if (length != null && length > 0) {
            // The label is inserted into an HTML string resource, so each line can carry markup;
            // flag 0 is the legacy parsing mode.
            lengthText.text = HtmlCompat.fromHtml(
                    context.getString(R.string.announce_detail_complement_info, "Longueur", length), 0)
        } else {
            lengthText.visibility = View.GONE
        }

        if (width != null && width > 0) {
            widthText.text = HtmlCompat.fromHtml(
                    context.getString(R.string.announce_detail_complement_info, "Largeur", width), 0)
        } else {
            widthText.visibility = View.GONE
        }

        if (height != null && height > 0) {
            heightText.text = HtmlCompat.fromHtml(
                    context.getString(R.string.announce_detail_complement_info, "Hauteur", height), 0)
        } else {
            heightText.visibility = View.GONE
        }

        // The gauges are added last so that hasInfos reflects them before the visibility check
        // below.
        addConsoProgressBar(el)
        addChestProgressBar(el)

        if (!hasInfos) {
            this.visibility = View.GONE
        }
    }

    private fun addConsoProgressBar(el: VehicleAnnounceDetail) {
        val conso = el.conso

        if (conso > 0) {
            // The included layout's root must be a ProgressView, or the cast throws. It is
            // inflated without a parent so that the orientation params set next apply.
            val consoProgress = inflate(getContext(), R.layout.include_announce_detail_progress, null) as ProgressView
            consoProgress.layoutParams = paramsFromOrientation
            consoProgress.gravity = if (isPortraitMode) Gravity.CENTER_HORIZONTAL else Gravity.START
            consoProgress.setTitleResId(R.string.announce_conso)
            consoProgress.setUnit("L/100km")
            consoProgress.value = conso
            consoProgress.min = el.consoMin
            consoProgress.max = el.consoMax
            consoProgress.bindView()
            progressContainer.addView(consoProgress)
            hasInfos = true
        }
    }

    private fun addChestProgressBar(el: VehicleAnnounceDetail) {
        val chestVol = el.volCoffre
        if (chestVol > 0) {
            val chestProgress = inflate(getContext(), R.layout.include_announce_detail_progress, null) as ProgressView
            chestProgress.layoutParams = paramsFromOrientation
            chestProgress.gravity = if (isPortraitMode) Gravity.CENTER_HORIZONTAL else Gravity.START
            chestProgress.setTitleResId(R.string.announce_chest_volume)
            chestProgress.setUnit("L")
            // Boot volume uses its category's min and max and sets its own progress drawable,
            // while consumption sets no drawable.
            chestProgress.value = el.volCoffre.toDouble()
            chestProgress.min = el.volCoffreMinCateg
            chestProgress.max = el.volCoffreMaxCateg
            chestProgress.setProgressBarDrawableResId(R.drawable.progress_chest)
            chestProgress.bindView()
            progressContainer.addView(chestProgress)
            hasInfos = true
        }
    }
}

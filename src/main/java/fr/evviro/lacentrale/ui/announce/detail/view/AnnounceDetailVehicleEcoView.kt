/*
 * Fills a vehicle announce's environmental section from a VehicleAnnounceDetail: a critAir badge,
 * an optional conversion-bonus row, a CO2 letter band and the pollution norm. ButterKnife binds
 * the child views once inflation finishes, so bindView must come after onFinishInflate. Each info
 * icon forwards taps to an optional AnnounceDetailContract given through setCallback. Every
 * bindView call replaces the listeners set by the call before it.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.announce.VehicleAnnounceDetail
import fr.evviro.lacentrale.ui.announce.detail.view.detail.AnnounceDetailContract
import fr.evviro.lacentrale.ui.core.view.BaseItemView

class AnnounceDetailVehicleEcoView : LinearLayout, BaseItemView<VehicleAnnounceDetail> {

    @BindView(R.id.announce_eco_critair_icon)
    lateinit var critAirIcon: ImageView

    @BindView(R.id.announce_eco_conversion_container)
    lateinit var conversionContainer: ViewGroup

    @BindView(R.id.announce_eco_critair_text)
    lateinit var critAirText: TextView

    @BindView(R.id.announce_eco_critair_info)
    lateinit var critAirInfos: ImageView

    @BindView(R.id.announce_eco_convertion_info)
    lateinit var conversionInfos: ImageView

    @BindView(R.id.announce_eco_co2_container)
    lateinit var co2Container: LinearLayout

    @BindView(R.id.announce_eco_co2_letter)
    lateinit var co2Letter: TextView

    @BindView(R.id.announce_eco_co2_icon)
    lateinit var co2Icon: ImageView

    @BindView(R.id.announce_eco_co2_text)
    lateinit var co2Text: TextView

    @BindView(R.id.announce_eco_co2_info)
    lateinit var co2Infos: ImageView

    @BindView(R.id.announce_eco_standard_container)
    lateinit var standardContainer: ViewGroup

    @BindView(R.id.announce_eco_standard_text)
    lateinit var standardText: TextView

    @BindView(R.id.announce_eco_standard_info)
    lateinit var standardInfos: ImageView

    /**
     * Stays null until setCallback runs. The info listeners read it at tap time through a safe
     * call, so taps before then do nothing, and a callback set after bindView still takes effect.
     */
    private var callback: AnnounceDetailContract? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resolves every @BindView field against this view's children; reading any of those
        // lateinit fields before this line throws.
        ButterKnife.bind(this)
    }

    fun setCallback(callback: AnnounceDetailContract) {
        this.callback = callback
    }

    @Suppress("RemoveExplicitTypeArguments")
    override fun bindView(detail: VehicleAnnounceDetail) {

        // Values 0 to 5 each pick their own icon. Anything else, negative or above 5, falls back
        // to the auto icon, while the text below still shows the raw number.
        critAirIcon.setImageResource(when(detail.critAir) {
            0 -> R.drawable.ic_critair_green
            1 -> R.drawable.ic_critair_1
            2 -> R.drawable.ic_critair_2
            3 -> R.drawable.ic_critair_3
            4 -> R.drawable.ic_critair_4
            5 -> R.drawable.ic_critair_5
            else -> R.drawable.ic_critair_auto
        })

        critAirText.text = detail.critAir.toString()
        critAirInfos.setOnClickListener { callback?.displayCritairInfo() }

        // The container is set in both branches, so binding again with a different detail shows or
        // hides it to match.
        if (detail.isConversionBonusEligibility) {
            conversionInfos.setOnClickListener { callback?.displayConversionInfo() }
            conversionContainer.visibility = VISIBLE
        } else {
            conversionContainer.visibility = GONE
        }

        // Zero or negative CO2 hides the whole block. Bands include both ends: for example, 130
        // g/km falls in 121..140 and shows "C" with its icon, and anything above 250 shows "G".
        if (detail.co2 > 0) {
            val co2LetterIcon = when (detail.co2) {
                in 0..100 -> "A" to R.drawable.ic_co2_small_a
                in 101..120 -> "B" to R.drawable.ic_co2_small_b
                in 121..140 -> "C" to R.drawable.ic_co2_small_c
                in 141..160 -> "D" to R.drawable.ic_co2_small_d
                in 161..200 -> "E" to R.drawable.ic_co2_small_e
                in 201..250 -> "F" to R.drawable.ic_co2_small_f
                else -> "G" to R.drawable.ic_co2_small_g
            }
            co2Letter.text = co2LetterIcon.first
            co2Icon.setImageResource(co2LetterIcon.second)
            co2Text.text = "${detail.co2} ${"g/km"}"
            co2Infos.setOnClickListener { callback?.displayCO2Info() }
        } else {
            co2Container.visibility = GONE
        }

        // A null or empty norm string hides the row; otherwise the text is shown as given.
        if (detail.pollutionNorm.isNullOrEmpty()) {
            standardContainer.visibility = GONE
        } else {
            standardContainer.visibility = VISIBLE
            standardText.text = detail.pollutionNorm
            standardInfos.setOnClickListener { callback?.displayStandardInfo() }
        }
    }
}

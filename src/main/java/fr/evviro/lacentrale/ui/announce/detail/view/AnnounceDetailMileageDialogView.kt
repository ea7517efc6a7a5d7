/*
 * Specialises the detail dialog to explain a vehicle's mileage badge. newInstance adds the badge
 * and an average mileage to the same title and layout arguments that the base dialog reads. The
 * base calls initViews once the body layout is inflated, and initViews picks the value text,
 * explanation and icon for the badge. The body layout must hold the mileage_infos views for them
 * to be filled; any that are absent are skipped through the nullable lookups.
 */
package fr.evviro.lacentrale.ui.announce.detail.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import fr.evviro.common.utils.StringUtils
import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.core.json.MileageBadge

class AnnounceDetailMileageDialogView : AnnounceDetailDialogView() {

    companion object {

        private const val DIALOG_MILEAGE = "mileage"

        private const val DIALOG_AVG_MILEAGE = "avg_mileage"

        /**
         * These keys must equal the strings the base dialog reads, since the base class keeps its
         * own key constants private.
         */
        private const val DIALOG_TITLE = "title"

        private const val DIALOG_LAYOUT = "layout"

        @JvmStatic
        fun newInstance(title: String, layout: Int, mileageBadge: MileageBadge, averageMileage: Int): AnnounceDetailMileageDialogView {
            var dialogVIew = AnnounceDetailMileageDialogView();
            val args = Bundle()
            args.putString(DIALOG_TITLE, title)
            args.putInt(DIALOG_LAYOUT, layout)
            // MileageBadge is stored as a Serializable, so initViews reads it back with get and a
            // cast.
            args.putSerializable(DIALOG_MILEAGE, mileageBadge)
            args.putInt(DIALOG_AVG_MILEAGE, averageMileage)
            dialogVIew.arguments = args
            return dialogVIew
        }

    }


    override fun initViews() {
        // This class's newInstance must have been used, since the non-null cast fails when no
        // badge was stored.
        val mileageBadge = arguments?.get(DIALOG_MILEAGE) as MileageBadge

        val averageMileageKm = arguments?.getInt(DIALOG_AVG_MILEAGE) ?: 0

        val mileageInfosValue: TextView? = layoutView.findViewById(R.id.mileage_infos_value)
        val mileageInfosExplanation: TextView? = layoutView.findViewById(R.id.mileage_infos_explanation)
        val mileageInfosIcon: ImageView? = layoutView.findViewById(R.id.mileage_infos_icon)

        // NOT_COMPUTED shows fixed texts. The other three badges insert the average, formatted by
        // StringUtils.formatBigNumber, into their explanation string; for example, an average of
        // 15000 km is passed in as the text 15000 before formatting.
        when (mileageBadge) {
            fr.evviro.lacentrale.core.json.MileageBadge.NOT_COMPUTED -> {
                mileageInfosValue?.text = getString(R.string.dialog_announce_detail_mileage_infos_nc_value)
                mileageInfosExplanation?.text = getString(R.string.dialog_announce_detail_mileage_infos_nc_explanation)
                mileageInfosIcon?.setImageResource(R.drawable.ic_km_nc)
            }
            fr.evviro.lacentrale.core.json.MileageBadge.MEDIUM_MILEAGE -> {
                mileageInfosValue?.text = getString(R.string.dialog_announce_detail_mileage_infos_average_value)
                mileageInfosExplanation?.text = getString(R.string.dialog_announce_detail_mileage_infos_average_explanation, StringUtils.formatBigNumber(averageMileageKm.toString()))
                mileageInfosIcon?.setImageResource(R.drawable.ic_km_average)
            }
            fr.evviro.lacentrale.core.json.MileageBadge.UNDER_MILEAGE -> {
                mileageInfosValue?.text = getString(R.string.dialog_announce_detail_mileage_infos_below_value)
                mileageInfosExplanation?.text = getString(R.string.dialog_announce_detail_mileage_infos_below_explanation, StringUtils.formatBigNumber(averageMileageKm.toString()))
                mileageInfosIcon?.setImageResource(R.drawable.ic_km_below_average)
            }
            fr.evviro.lacentrale.core.json.MileageBadge.OVER_MILEAGE -> {
                mileageInfosValue?.text = getString(R.string.dialog_announce_detail_mileage_infos_above_value)
                mileageInfosExplanation?.text = getString(R.string.dialog_announce_detail_mileage_infos_above_explanation, StringUtils.formatBigNumber(averageMileageKm.toString()))
                mileageInfosIcon?.setImageResource(R.drawable.ic_km_above_average)
            }
        }
    }
}

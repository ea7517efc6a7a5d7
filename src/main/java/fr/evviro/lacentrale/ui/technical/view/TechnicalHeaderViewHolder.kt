/*
 * Binds a category heading row by writing the entry's label into the one TextView found when the
 * holder is built.
 */
package fr.evviro.lacentrale.ui.technical.view

import android.view.View
import android.widget.TextView

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.technical.TechnicalData

/**
 * Category title row (item_view_technical_header): shows the category label.
 */
class TechnicalHeaderViewHolder(itemView: View) : AbstractTechnicalViewHolder(itemView) {

    private val label: TextView = itemView.findViewById<TextView>(R.id.technical_header_label)!!

    /**
     * Only the label is shown; any value the entry carries is ignored by this row.
     */
    override fun bind(technicalData: TechnicalData) {
        label.text = technicalData.label
    }
}

/*
 * Binds one technical data entry into a row by copying its label and value into two TextViews
 * looked up once per holder, so a reused row is simply bound again.
 */
package fr.evviro.lacentrale.ui.technical.view

import android.view.View
import android.widget.TextView

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.technical.TechnicalData

/**
 * Value row (item_view_technical_data): the label with its value.
 */
class TechnicalDataViewHolder(itemView: View) : AbstractTechnicalViewHolder(itemView) {

    /**
     * The !! makes a layout without this id fail when the holder is built, not at the first bind.
     */
    private val label: TextView = itemView.findViewById<TextView>(R.id.technical_data_label)!!
    private val value: TextView = itemView.findViewById<TextView>(R.id.technical_data_value)!!

    override fun bind(technicalData: TechnicalData) {
        label.text = technicalData.label
        value.text = technicalData.value
    }
}

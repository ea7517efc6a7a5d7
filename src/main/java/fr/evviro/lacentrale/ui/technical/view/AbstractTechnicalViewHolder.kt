package fr.evviro.lacentrale.ui.technical.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.evviro.lacentrale.ui.technical.TechnicalData

/**
 * A row of the technical sheet, bound again for each item it shows.
 */
abstract class AbstractTechnicalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(technicalData: TechnicalData)
}

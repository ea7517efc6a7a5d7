/*
 * Shows a flat TechnicalData list in a RecyclerView. getItemViewType maps each entry's type to a
 * view type, onCreateViewHolder inflates a header or data row from that type, and onBindViewHolder
 * passes the entry to the holder's bind. Every method indexes the same datas list.
 */
package fr.evviro.lacentrale.ui.technical

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.evviro.lacentrale.R
import fr.evviro.lacentrale.ui.technical.view.AbstractTechnicalViewHolder
import fr.evviro.lacentrale.ui.technical.view.TechnicalDataViewHolder
import fr.evviro.lacentrale.ui.technical.view.TechnicalHeaderViewHolder

class TechnicalAdapter(val context: Context) : RecyclerView.Adapter<AbstractTechnicalViewHolder>() {

    /**
     * Single source for count, view type and binding, and empty until assigned.
     */
    var datas: List<TechnicalData> = emptyList()

    override fun getItemCount(): Int = datas.size


    override fun onBindViewHolder(holder: AbstractTechnicalViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractTechnicalViewHolder {
        // Only VIEWTYPE_HEADER gets the header layout, so CO2 and VALUE entries both get the data
        // row.
        return if (viewType == VIEWTYPE_HEADER) {
            TechnicalHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_technical_header, parent, false))
        } else {
            TechnicalDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_technical_data, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        val technicalDataType = datas[position].type

        return when (technicalDataType) {
            TechnicalDataType.HEADER -> VIEWTYPE_HEADER
            TechnicalDataType.CO2 -> VIEWTYPE_CO2
            else -> VIEWTYPE_VALUE
        }
    }

    /**
     * True when the entry at position is a header, e.g. index 0 of the presenter's flattened list.
     */
    fun isHeaderItem(position: Int) = datas[position].type == TechnicalDataType.HEADER

    companion object {
        const val VIEWTYPE_HEADER = 1
        const val VIEWTYPE_VALUE = 3
        const val VIEWTYPE_CO2 = 2
    }
}

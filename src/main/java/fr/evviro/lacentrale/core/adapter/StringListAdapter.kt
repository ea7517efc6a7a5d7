/*
 * Shows a list of strings in a RecyclerView, one row per string, and passes the string of a tapped
 * row to an optional callback. ListAdapter diffs each submitted list against the previous one
 * using string equality. Each row holder gets its label view from ButterKnife when it is created.
 */
package fr.evviro.lacentrale.core.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import fr.evviro.lacentrale.R

class StringListAdapter(
    var onItemClickListener: ((String) -> Unit)? = null
) : ListAdapter<String, StringListAdapter.StringViewHolder>(StringDiffCallback) {

    companion object StringDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * Strings serve as their own identity, so equal strings count as the same row with
         * unchanged contents.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        return StringViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_string_list, parent, false))
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item
        // The listener is read when the tap happens, so a listener set after binding still gets
        // taps, and a null listener ignores them.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }

    class StringViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.label)
        lateinit var label: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }
}

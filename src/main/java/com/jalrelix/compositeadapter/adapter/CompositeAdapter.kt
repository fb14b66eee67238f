/*
 * Shows a list of mixed Cell rows in a RecyclerView through ListAdapter, which diffs each
 * submitted list with DIFF. A cell's layoutId is its view type, so onCreateViewHolder looks up a
 * cell of that layout in currentList to build the holder. onBindViewHolder stores the bound cell
 * as a tag on the item view. The one click listener set at creation reads that tag back, so a
 * recycled view dispatches to the cell bound to it last.
 */
package com.jalrelix.compositeadapter.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setCompositeAdapterItem

/**
 * A list of [Cell]s: the view type is the cell's layout, rows are diffed by [Cell.uniqueId] and
 * equality, and a tap on a row calls its cell's [Cell.onClickListener] with the cell's data.
 */
class CompositeAdapter : ListAdapter<Cell<*>, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any cell of this layout can build the holder; first throws if no cell in currentList has
        // it.
        val cell = currentList.first { it.layoutId == viewType }
        val holder = cell.onCreateViewHolder(LayoutInflater.from(parent.context), parent, viewType)
        holder.itemView.setOnClickListener { view ->
            view.getCompositeAdapterItem<Cell<*>>().dispatchClick()
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = getItem(position)
        holder.itemView.setCompositeAdapterItem(cell)
        // A cell without a listener leaves the view unclickable, so a tap on it never reaches
        // dispatchClick.
        holder.itemView.isClickable = cell.onClickListener != null
        cell.onBindViewHolder(holder, position)
    }

    /**
     * Generic so the listener and ClickItem(data) share the cell's type T, which a star-projected
     * cell captures here.
     */
    private fun <T> Cell<T>.dispatchClick() {
        onClickListener?.invoke(ClickItem(data))
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Cell<*>>() {
            // Same row only when layout and uniqueId both match, so equal ids under different
            // layouts count as different rows.
            override fun areItemsTheSame(oldItem: Cell<*>, newItem: Cell<*>) =
                oldItem.layoutId == newItem.layoutId && oldItem.uniqueId == newItem.uniqueId

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Cell<*>, newItem: Cell<*>) = oldItem == newItem

            // The old cell's payload, null by default, is handed on to RecyclerView as the
            // change's payload.
            override fun getChangePayload(oldItem: Cell<*>, newItem: Cell<*>) = oldItem.getChangePayload(newItem)
        }
    }
}

package com.jalrelix.compositeadapter.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/**
 * One row of a [com.jalrelix.compositeadapter.adapter.CompositeAdapter]: its data, its layout
 * (which is also its view type) and how it binds.
 */
interface Cell<T> {
    val data: T
    val uniqueId: String
    @get:LayoutRes
    val layoutId: Int
    val decoration: ItemDecoration<out Cell<*>>?
        get() = null
    val onClickListener: ((ClickItem<T>) -> Unit)?
        get() = null

    fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {}

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)

    fun getChangePayload(newItem: Cell<*>): Any? = null
}

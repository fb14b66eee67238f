/*
 * Keeps per-view state in view tags: an item view's ViewBinding, created once and then reused, and
 * the cell last bound to the view, which the adapter's click listener and the cell decoration read
 * back.
 */
package com.jalrelix.compositeadapter.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.jalrelix.compositeadapter.R

fun RecyclerView.ViewHolder.setViewBinding(binding: ViewBinding) {
    itemView.setTag(R.id.composite_adapter_viewbinding_tag, binding)
}

/**
 * Binds on first use and stores the result in the tag, so later binds of a recycled holder skip
 * the view lookups.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> RecyclerView.ViewHolder.getViewBinding(bind: (View) -> VB): VB =
    itemView.getTag(R.id.composite_adapter_viewbinding_tag) as VB? ?: bind(itemView).also { setViewBinding(it) }

/**
 * The cell last bound to this item view.
 */
@Suppress("UNCHECKED_CAST")
fun <T> View.getCompositeAdapterItem(): T = getTag(R.id.composite_adapter_item_tag) as T

@Suppress("UNCHECKED_CAST")
internal fun <T> View.getCompositeAdapterItemOrNull(): T? = getTag(R.id.composite_adapter_item_tag) as T?

internal fun View.setCompositeAdapterItem(item: Any) {
    setTag(R.id.composite_adapter_item_tag, item)
}

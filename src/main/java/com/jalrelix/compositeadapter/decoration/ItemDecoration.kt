package com.jalrelix.compositeadapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell

/**
 * Decoration of one cell; the adapter's [CellItemDecoration] calls it for each bound item.
 */
abstract class ItemDecoration<T : Cell<*>> {
    open fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) {}

    open fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) {}

    open fun onDrawOver(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) {}
}

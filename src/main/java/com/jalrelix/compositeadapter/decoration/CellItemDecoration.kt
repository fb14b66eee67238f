/*
 * Forwards RecyclerView's offset and draw calls to per-cell decorations. For each item view it
 * reads the cell last bound there, through the view tag the adapter sets, and passes the call with
 * that cell to the cell's own ItemDecoration. A view without a cell tag, or a cell without a
 * decoration, is skipped.
 */
package com.jalrelix.compositeadapter.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItemOrNull

/**
 * The one RecyclerView decoration of a composite list: hands each item view to its cell's [Cell.decoration].
 */
class CellItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Returns null when the view has no cell tag or the cell has no decoration; the cast only
     * widens the decoration's cell type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun View.cellDecoration(): Pair<ItemDecoration<Cell<*>>, Cell<*>>? {
        val cell = getCompositeAdapterItemOrNull<Cell<*>>() ?: return null
        val decoration = cell.decoration as? ItemDecoration<Cell<*>> ?: return null
        return decoration to cell
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        view.cellDecoration()?.let { (decoration, cell) -> decoration.getItemOffsets(outRect, view, parent, state, cell) }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so cells not on screen draw nothing.
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            view.cellDecoration()?.let { (decoration, cell) -> decoration.onDraw(c, view, parent, state, cell) }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            view.cellDecoration()?.let { (decoration, cell) -> decoration.onDrawOver(c, view, parent, state, cell) }
        }
    }
}

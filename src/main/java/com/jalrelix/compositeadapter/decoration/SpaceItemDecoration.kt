/*
 * Gives a cell fixed spacing on each side, with start and end turned into left and right according
 * to the layout direction.
 */
package com.jalrelix.compositeadapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell

open class SpaceItemDecoration<T : Cell<*>>(
    val top: Int = 0,
    val bottom: Int = 0,
    val start: Int = 0,
    val end: Int = 0,
) : ItemDecoration<T>() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: T) {
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Example: start 8 and end 16 give left 8 and right 16 left-to-right, but left 16 and
        // right 8 right-to-left.
        outRect.set(if (isRtl) end else start, top, if (isRtl) start else end, bottom)
    }
}

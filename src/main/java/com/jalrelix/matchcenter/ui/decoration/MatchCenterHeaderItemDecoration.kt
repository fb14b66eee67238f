package com.jalrelix.matchcenter.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration

/**
 * Spaces a header cell ([top] above it, [topMargin] more above the first one, [start] and [end] at
 * the sides) and paints the space above and around it in [color]; [sizeMultiplier] scales the
 * space below it, a fraction of [top].
 */
class MatchCenterHeaderItemDecoration(
    private val sizeMultiplier: Float,
    @ColorInt color: Int,
    val top: Int,
    val topMargin: Int = 0,
    val start: Int,
    val end: Int,
) : ItemDecoration<Cell<*>>() {

    private val paint = Paint().apply { this.color = color }
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        val isFirst = parent.getChildAdapterPosition(view) == 0
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.set(
            if (isRtl) end else start,
            top + if (isFirst) topMargin else 0,
            if (isRtl) start else end,
            (top * sizeMultiplier).toInt(),
        )
    }

    override fun onDraw(canvas: Canvas, view: View, parent: RecyclerView, state: RecyclerView.State, item: Cell<*>) {
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, bounds)
        canvas.drawRect(bounds, paint)
    }
}

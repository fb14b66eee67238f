/*
 * Paints a solid background strip over the bottom spacing of each decorated cell, on top of the
 * spacing drawn by its parent decoration.
 */
package com.jalrelix.matchcenter.boxscore.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

class PlayerAndTitleItemDecoration(
    @ColorInt
    bkgColorInt: Int,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0
) : SpaceItemDecoration<Cell<*>>(top, bottom, start, end) {
    private val paint: Paint = Paint().apply { color = bkgColorInt }
    private val itemBounds = Rect()

    override fun onDraw(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>
    ) {
        super.onDraw(canvas, view, parent, state, item)

        // The bounds include margins and decoration insets; with no layout manager the reused rect
        // keeps its last values.
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)
        // Shrinks the rect to the bottom inset alone: bounds 100..180 with a bottom of 12 become
        // 168..180.
        itemBounds.top = itemBounds.bottom - bottom

        canvas.drawRect(itemBounds, paint)
    }
}

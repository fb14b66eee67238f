/*
 * Keeps the spacing from SpaceItemDecoration and, after the superclass draws over each item,
 * paints a strip of dividerHeight pixels in separatorColor along the bottom edge of that item's
 * decorated bounds.
 */
package com.jalrelix.teams.ui.decorator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration

class TeamPlayerDetailsFullStatItemDecoration(
    private val dividerHeight: Int,
    @ColorInt separatorColor: Int,
    top: Int = 0,
    bottom: Int = 0,
    start: Int = 0,
    end: Int = 0
) : SpaceItemDecoration<Cell<*>>(top, bottom, start, end) {

    /**
     * Created once with separatorColor, and reused for every strip.
     */
    private val paint = Paint().apply { color = separatorColor }

    /**
     * A single Rect that is refilled for each item, so drawing allocates nothing.
     */
    private val itemBounds = Rect()

    override fun onDrawOver(
        canvas: Canvas,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Cell<*>
    ) {
        super.onDrawOver(canvas, view, parent, state, item)
        parent.layoutManager?.getDecoratedBoundsWithMargins(view, itemBounds)
        // Keeps the left, right and bottom edges and moves only the top, so a bottom of 200 with a
        // dividerHeight of 2 gives a strip from 198 to 200.
        itemBounds.top = itemBounds.bottom - dividerHeight
        canvas.drawRect(itemBounds, paint)
    }
}

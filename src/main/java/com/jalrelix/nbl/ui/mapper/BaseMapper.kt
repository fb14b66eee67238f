/*
 * Deprecated base for page mappers that builds shared list cells up front: full-screen empty,
 * error and loader cells, plus inline error and loader cells that share one spacing decoration.
 * mapLoader and mapError are shortcuts that call the subclass's mapToPage with only the loading
 * flag or only the error flag set, and with no new block.
 */
package com.jalrelix.nbl.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.cell.CommonFullErrorCell
import com.jalrelix.nbl.ui.cell.CommonFullLoaderCell
import com.jalrelix.nbl.ui.cell.CommonLoaderCell
import com.jalrelix.nbl.ui.entity.CommonLoaderUI

@Deprecated("Use PaginationMapper")
abstract class BaseMapper(app: Application) {

    val noDataCell = CommonFullEmptyCell(CommonErrorEntity("error"), null) {
    }

    val fullError = CommonFullErrorCell(CommonErrorEntity("error"), null) {
    }

    val error: CommonErrorCell

    val fullLoader: CommonFullLoaderCell

    val loader: CommonLoaderCell

    init {
        // Spacing shared by the inline error and loader cells
        val space = dpToPx(app, 4F).toInt()
        // Inline cells get one unit of double spacing and three of quadruple spacing. The pixel
        // value is truncated before it is multiplied, so at density 2.625 the 4dp unit becomes
        // 10px, giving 20 and 40 rather than the 21 and 42 that converting 8dp and 16dp directly
        // would give.
        val cellDecoration = SpaceItemDecoration<Cell<*>>(space * 2, space * 4, space * 4, space * 4)
        error = CommonErrorCell(CommonErrorEntity("error"), cellDecoration) {
        }
        fullLoader = CommonFullLoaderCell()
        loader = CommonLoaderCell(CommonLoaderUI("TriviaCommonLoaderCell", null), cellDecoration)
    }

    /**
     * Uniform 16dp spacing on all four sides, kept separate from the tighter inline-cell
     * decoration.
     */
    val baseCellDecoration = SpaceItemDecoration<Cell<*>>(
        dpToPx(
            app,
            16F
        ).toInt(),
        dpToPx(
            app,
            16F
        ).toInt(),
        dpToPx(
            app,
            16F
        ).toInt(),
        dpToPx(
            app,
            16F
        ).toInt()
    )

    fun mapLoader(currentItems: List<Cell<*>>, currentPage: Int) =
        mapToPage(true, false, currentItems, currentPage, null)

    fun mapError(currentItems: List<Cell<*>>, currentPage: Int) =
        mapToPage(false, true, currentItems, currentPage, null)

    abstract fun mapToPage(
        isLoading: Boolean,
        isError: Boolean,
        currentItems: List<Cell<*>>,
        currentPage: Int,
        newBlock: Any?
    ): Any

}

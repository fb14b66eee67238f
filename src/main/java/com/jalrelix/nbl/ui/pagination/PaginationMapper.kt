package com.jalrelix.nbl.ui.pagination

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene

class PaginationMapper {

    /**
     * A paged list: the scene of the last page load, the data of all pages so far and their cells.
     */
    data class State<KEY, DATA>(
        val scene: Scene<PageInfo<KEY, DATA>>,
        val data: DATA,
        val content: List<Cell<*>>,
        val nextPage: KEY?,
        val isLastPage: Boolean,
        val isPaginationByScrollAllowed: Boolean,
    ) {
        data class PageInfo<KEY, DATA>(val data: DATA, val page: KEY, val nextPage: KEY?)
    }
}

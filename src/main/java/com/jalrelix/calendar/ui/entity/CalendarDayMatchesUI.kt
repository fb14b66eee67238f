package com.jalrelix.calendar.ui.entity

import com.jalrelix.compositeadapter.cell.Cell

/**
 * One day of the day strip, with the cells shown when it is selected.
 */
data class CalendarDayMatchesUI(
    val index: Int,
    val date: Long,
    val hasMatches: Boolean,
    val isSelected: Boolean,
    val cells: List<Cell<*>>,
)

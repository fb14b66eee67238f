/*
 * Two cells of the calendar screen: one draws a day of the horizontal strip from its date and
 * flags, and the other stands in the match list for a day without games. Both bind through view
 * bindings taken from the holder.
 */
package com.jalrelix.calendar.ui.cell

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalrelix.calendar.ui.R
import com.jalrelix.calendar.ui.databinding.CalendarDayCellBinding
import com.jalrelix.calendar.ui.databinding.CalendarNoMatchesCellBinding
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getViewBinding
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.ui.cell.ViewBindingCell

/**
 * A day of the day strip: weekday and day of month, marked when selected or holding games.
 */
data class CalendarDayCell(
    override val data: CalendarDayMatchesUI,
    override val onClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit,
) : ViewBindingCell<CalendarDayMatchesUI> {
    /**
     * The day's start time serves as the id, unique within a month's strip.
     */
    override val uniqueId = data.date.toString()
    override val layoutId = R.layout.calendar_day_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.getViewBinding(CalendarDayCellBinding::bind)
        // Selected marks the chosen day and activated marks a day with games, for the layout to
        // style.
        binding.root.isSelected = data.isSelected
        // Both formatters read the day's millis: one gives a short weekday name and the other the
        // day of month.
        binding.weekDay.text = weekDayFormat.format(data.date)
        binding.day.text = dayFormat.format(data.date)
        binding.root.isActivated = data.hasMatches
    }

    private companion object {
        val weekDayFormat = getDefaultDateFormatter("EEE")
        val dayFormat = getDefaultDateFormatter("d")
    }
}

/**
 * A day without games, with a jump to the next game when there is one.
 */
data class CalendarNoMatchesCell(
    override val data: Long?,
    override val decoration: ItemDecoration<out Cell<*>>?,
    val onNextGameClickListener: (Long) -> Unit,
) : ViewBindingCell<Long?> {
    override val uniqueId = "CalendarNoMatchesCell"
    override val layoutId = R.layout.calendar_no_matches_cell

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder.getViewBinding(CalendarNoMatchesCellBinding::bind)
        // A null next match date hides the button, as no later game exists.
        binding.nextGame.isVisible = data != null
        // data is read again on click, so a null date does nothing.
        binding.nextGame.setOnClickListener { data?.let(onNextGameClickListener) }
    }
}

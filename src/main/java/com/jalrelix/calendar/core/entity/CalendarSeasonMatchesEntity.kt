package com.jalrelix.calendar.core.entity

import com.jalrelix.match.core.entity.MatchEntity

/**
 * A season's matches by month, from the month of its first match to that of its last one, and
 * the month and day selected in it.
 */
data class CalendarSeasonMatchesEntity(
    val months: List<CalendarMonthEntity>,
    val selectedMonthIndex: Int = 0,
    val selectedDayIndex: Int = 0,
) {
    val selectedMonth: CalendarMonthEntity?
        get() = months.getOrNull(selectedMonthIndex)
}

/**
 * Every day of a month; date is the start of its first day.
 */
data class CalendarMonthEntity(val date: Long, val days: List<CalendarDayEntity>)

/**
 * One day's matches; nextMatchDate is the date of the first match after that day, if any.
 */
data class CalendarDayEntity(val date: Long, val matches: List<MatchEntity>, val nextMatchDate: Long?)

package com.jalrelix.calendar.core.repository

import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.nbl.core.entity.Scene
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The calendar's state: the season's matches of the selected conference and the selected month
 * and day. One instance per screen; cancel ends its work.
 */
interface CalendarRepository {
    val selectedMonthIndexFlow: StateFlow<Int>
    val selectedDayIndexFlow: MutableStateFlow<Int>

    fun observeSeasonMatches(): Flow<Scene<CalendarSeasonMatchesEntity>>

    fun observeIsLoggedIn(): Flow<Boolean>

    /**
     * Loads the selected conference's season, again whenever the conference changes, until pause;
     * force shows the loader instead of what is shown.
     */
    fun loadMatches(force: Boolean)

    fun onPreviousMonthClicked()

    fun onNextMonthClicked()

    /**
     * Selects the month and day of the first match from date on.
     */
    fun getNextMatches(date: Long)

    fun pause()

    fun cancel()
}

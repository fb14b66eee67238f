/*
 * Builds the NBL1 calendar state by combining the season scene, the selected month and day indexes
 * and the login status. Each combination is mapped through the UI mapper on the background
 * dispatcher. Each resume logs the screen view and starts a load.
 */
package com.jalrelix.calendar.nbl1.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.ui.mapper.Nbl1CalendarUIMapper
import com.jalrelix.calendar.ui.BaseCalendarViewModel
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.Cell
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class Nbl1CalendarViewModel(
    calendarRepository: CalendarRepository,
    analytics: CalendarAnalytics,
    private val uiMapper: Nbl1CalendarUIMapper,
) : BaseCalendarViewModel<Nbl1CalendarViewModel.State, CalendarRepository>(calendarRepository, analytics) {

    /**
     * combine emits once every source has a value and again on any change, so a day click rebuilds
     * the whole state. stateIn starts lazily on first collection and until then holds
     * uiMapper.mapState() called with no arguments.
     */
    override val stateFlow: StateFlow<State> = combine(
        calendarRepository.observeSeasonMatches(),
        calendarRepository.selectedMonthIndexFlow,
        calendarRepository.selectedDayIndexFlow,
        calendarRepository.observeIsLoggedIn(),
    ) { scene, monthIndex, dayIndex, isLoggedIn ->
        uiMapper.mapState(
            scene,
            monthIndex,
            dayIndex,
            isLoggedIn,
            onRetryClicked,
            matchClicksHandler,
            onNextGameClickListener,
            onDayMatchesClickListener,
        )
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, uiMapper.mapState())

    /**
     * Runs on every resume; loadMatches cancels the earlier collection, so repeated resumes do not
     * stack loads.
     */
    override fun onResume(owner: LifecycleOwner) {
        analytics.onCalendarOpened(uiMapper.screenView, competitionId = "NBL1")
        // The loader shows only when nothing is shown yet.
        calendarRepository.loadMatches(stateFlow.value.entity == null)
    }

    /**
     * In the fragment, cells feed the main list and dayCells feed the day strip.
     */
    data class State(
        val isRefreshing: Boolean,
        val entity: CalendarSeasonMatchesEntity?,
        val cells: List<Cell<*>>,
        val dayCells: List<Cell<CalendarDayMatchesUI>>,
    )
}

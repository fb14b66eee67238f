/*
 * Shared view model for calendar screens. It forwards month, day, retry and next-game actions to
 * the repository and turns match clicks into one-shot navigation events. The click lambdas are
 * fields so subclasses can pass them to their UI mapper when building state. Loading runs through
 * onRefresh, which calls loadMatches(false), and getData returns null. The repository is paused on
 * pause and cancelled when the view model is cleared.
 */
package com.jalrelix.calendar.ui

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.ui.entity.CalendarDayMatchesUI
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job

abstract class BaseCalendarViewModel<T, REPOSITORY : CalendarRepository>(
    protected val calendarRepository: REPOSITORY,
    protected val analytics: CalendarAnalytics
) : BaseStateViewModel<T>() {

    val openCustomTabsData = SingleLiveEvent<String>()
    val openMatchData = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openLoginData = SingleLiveEvent<Boolean>()
    val openPrompt = SingleLiveEvent<Pair<String, String>>()

    /**
     * Each callback sets exactly one event. A broadcast url that is null or blank shows an error
     * prompt instead of opening a custom tab.
     */
    protected val matchClicksHandler: MatchClicksHandler = MatchClicksHandler(
        BroadcastUrlsEntity.KayoType.SCHEDULE,
        { kayoUrl ->
            if (kayoUrl.isNullOrBlank()) {
                openPrompt.value = "Error encountered" to "Url not found."
            } else {
                openCustomTabsData.value = kayoUrl
            }
        },
        { openVideoByIdData.value = it },
        { openMatchData.value = it },
        { openLoginData.value = true },
        { openPrompt.value = "Stream Unavailable" to "This stream hasn\u2019t started yet. Please return later to watch." }
    )
    protected val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }
    protected val onNextGameClickListener: (Long) -> Unit = {
        calendarRepository.getNextMatches(it)
    }
    /**
     * A day click stores the cell's index in the repository's selected-day flow rather than in
     * this view model.
     */
    protected val onDayMatchesClickListener: (ClickItem<CalendarDayMatchesUI>) -> Unit = {
        calendarRepository.selectedDayIndexFlow.value = it.item.index
    }

    fun onPreviousMonthClicked() {
        calendarRepository.onPreviousMonthClicked()
    }

    fun onNextMonthClicked() {
        calendarRepository.onNextMonthClicked()
    }

    override fun onRefresh() {
        calendarRepository.loadMatches(false)
    }

    override fun onPause(owner: LifecycleOwner) {
        calendarRepository.pause()
    }

    override fun onCleared() {
        super.onCleared()
        // Parent cleanup runs first, then repository work is cancelled.
        calendarRepository.cancel()
    }

    override fun getData(force: Boolean): Job? = null
}

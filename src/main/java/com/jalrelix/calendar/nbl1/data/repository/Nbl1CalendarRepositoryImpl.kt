/*
 * Keeps one screen's calendar state: it loads the conference's season matches, groups them into
 * months of days and publishes them through sceneFlow, with the selected month and day held in two
 * index flows. loadMatches collects the conference and reloads on each change, pause stops that
 * collection, and cancel ends the scope for good. Month clicks and next-match jumps read the
 * months and matches of the last successful load.
 */
package com.jalrelix.calendar.nbl1.data.repository

import com.jalrelix.calendar.core.entity.CalendarDayEntity
import com.jalrelix.calendar.core.entity.CalendarMonthEntity
import com.jalrelix.calendar.core.entity.CalendarSeasonMatchesEntity
import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.defaultCalendar
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.extensions.toStartOfDay
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiDataSource
import com.jalrelix.profile.core.ProfileRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Calendar

class Nbl1CalendarRepositoryImpl(
    private val conferencesRepository: ConferencesRepository,
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val calendarApiDataSource: Nbl1CalendarApiDataSource,
    private val ottApiDataSource: Nbl1OttApiDataSource,
    private val matchDataMapper: Nbl1MatchDataMapper,
    private val errorUIMapper: ErrorUIMapper,
    bgDispatcher: CoroutineDispatcher,
) : CalendarRepository {

    private val scope = CoroutineScope(SupervisorJob() + bgDispatcher)
    private var job: Job? = null
    private val sceneFlow = MutableStateFlow<Scene<CalendarSeasonMatchesEntity>>(Scene.Loading())
    private var matches: List<MatchEntity> = emptyList()
    private var months: List<CalendarMonthEntity> = emptyList()
    /**
     * Season of the last successful load. It is set only after success, so a failed load of a new
     * season still counts as new on the next try.
     */
    private var loadedSeasonId: String? = null

    override val selectedMonthIndexFlow = MutableStateFlow(0)
    override val selectedDayIndexFlow = MutableStateFlow(0)

    override fun observeSeasonMatches(): Flow<Scene<CalendarSeasonMatchesEntity>> = sceneFlow

    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

    override fun loadMatches(force: Boolean) {
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels a previous conference's load when a new conference arrives.
            conferencesRepository.observeConference().collectLatest { conference -> load(conference, force) }
        }
    }

    private suspend fun load(conference: ConferenceEntity?, force: Boolean) {
        val seasonId = conference?.seasonId
        // Another season is never shown while loading: its loader replaces it.
        val isNewSeason = seasonId != loadedSeasonId || sceneFlow.value !is Scene.Data
        // Example: season A is shown and the conference switches to season B; isNewSeason is true,
        // so the loader shows even with force false.
        sceneFlow.value = sceneFlow.value.toLoading(force || isNewSeason)
        try {
            val gamesOfWeek = ottApiDataSource.getGameOfWeekVideos(conference?.videoId).mapNotNull { it.externalMatchId }
            val remoteConfig = configRepository.getRemoteConfig()
            // Sorting by date is relied on: mapMonths takes the first and last dated matches as
            // its range, and getNextMatches takes the first hit as the earliest. Undated matches
            // sort first.
            matches = calendarApiDataSource.getSeasonMatches(seasonId).data
                .map { matchDataMapper.mapMatch(it, gamesOfWeek, remoteConfig) }
                .sortedBy { it.date }
            months = mapMonths(matches)
            loadedSeasonId = seasonId
            // A refresh of the same season keeps the user's selection; only a new season jumps.
            if (isNewSeason) {
                // The next game to play, or the last one played once the season is over.
                val next = matches.firstOrNull { it.status != MatchEntity.Status.FINISHED } ?: matches.lastOrNull()
                next?.date?.let(::select)
            }
            // The entity keeps its default indexes of 0; the real selection comes from the index
            // flows.
            sceneFlow.value = sceneFlow.value.toData(CalendarSeasonMatchesEntity(months))
        } catch (e: Exception) {
            e.rethrowIfNeeded()
            sceneFlow.value = sceneFlow.value.toError(errorUIMapper.mapError(e), force)
        }
    }

    /**
     * Builds one month per calendar month, from the first dated match's month to the last one's,
     * each with every one of its days, including empty days and months. Example: matches in
     * January and March only give January, February and March, with all of their days.
     */
    private fun mapMonths(matches: List<MatchEntity>): List<CalendarMonthEntity> {
        val dated = matches.filter { it.date != null }
        val first = dated.firstOrNull()?.date ?: return emptyList()
        val last = dated.last().date!!
        val month = defaultCalendar.apply {
            timeInMillis = first
            set(Calendar.DAY_OF_MONTH, 1)
            toStartOfDay()
        }
        return buildList {
            while (month.timeInMillis <= last) {
                // A clone walks the days, so the month cursor moves only by whole months.
                val day = month.clone() as Calendar
                val days = List(month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    val start = day.timeInMillis
                    // Adding a calendar day rather than a fixed span keeps each bound at a day
                    // start across daylight-saving shifts.
                    day.add(Calendar.DAY_OF_MONTH, 1)
                    val end = day.timeInMillis
                    // until makes each day half-open, so a match exactly at the next midnight goes
                    // to the next day; nextMatchDate is the first match from that midnight on.
                    CalendarDayEntity(
                        date = start,
                        matches = dated.filter { it.date!! in start until end },
                        nextMatchDate = dated.firstOrNull { it.date!! >= end }?.date,
                    )
                }
                add(CalendarMonthEntity(month.timeInMillis, days))
                month.add(Calendar.MONTH, 1)
            }
        }
    }

    /**
     * Picks the last month starting at or before date, then its last day starting at or before
     * date. Example: a date on the 15th in the evening picks that month and day index 14. A date
     * before the first month changes nothing.
     */
    private fun select(date: Long) {
        val monthIndex = months.indexOfLast { it.date <= date }
        if (monthIndex < 0) return
        selectedMonthIndexFlow.value = monthIndex
        selectedDayIndexFlow.value = months[monthIndex].days.indexOfLast { it.date <= date }
    }

    /**
     * A month is opened on its first game day, or on its first day when it has none.
     */
    private fun selectMonth(index: Int) {
        val month = months.getOrNull(index) ?: return
        selectedMonthIndexFlow.value = index
        // A month with no games gives -1, which is raised to 0, its first day.
        selectedDayIndexFlow.value = month.days.indexOfFirst { it.matches.isNotEmpty() }.coerceAtLeast(0)
    }

    override fun onPreviousMonthClicked() = selectMonth(selectedMonthIndexFlow.value - 1)

    override fun onNextMonthClicked() = selectMonth(selectedMonthIndexFlow.value + 1)

    override fun getNextMatches(date: Long) {
        // The first match at or after date decides. An undated match counts as 0, so it never
        // matches a positive date.
        matches.firstOrNull { (it.date ?: 0) >= date }?.date?.let(::select)
    }

    override fun pause() {
        job?.cancel()
    }

    override fun cancel() {
        // After this, loadMatches launches into a cancelled scope and nothing runs.
        scope.cancel()
    }
}

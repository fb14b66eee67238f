/*
 * Backs a team details screen by merging a live team stream from the repository with stats loaded
 * once at construction. Stats land in teamStatsFlow, and teamFlow pairs them with the team, mapped
 * to a UI model with three fixed tabs. The favorite listener adds or removes the team based on its
 * current flag.
 */
package com.jalrelix.teams.ui.details

import androidx.lifecycle.viewModelScope
import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.core.repository.TeamsRepository
import com.jalrelix.teams.ui.models.TeamDetailsUi
import com.jalrelix.teams.ui.models.TeamDetailsWithStatsUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TeamDetailsViewModel(private val teamId: String, private val repo: TeamsRepository) :
    BaseViewModel() {

    var pageSelected = 0

    val teamStatsFlow = MutableStateFlow<TeamStatsEntity?>(null)

    /**
     * A favorite item is deleted and any other item is added; each call launches its own
     * coroutine.
     */
    val favoriteButtonClickListener: (FavoriteTeamEntity) -> Unit = {
        if (it.isFavorite) deleteFavorite(it) else addFavorite(it)
    }

    private val detailsFlow: Flow<TeamDetailsUi> = repo.getTeam(teamId).map {
        TeamDetailsUi(
            it, listOf(
                TeamDetailsTab.INFO,
                TeamDetailsTab.SCHEDULE, TeamDetailsTab.ROSTER
            )
        )
    }

    /**
     * combine waits for both sources, but teamStatsFlow starts at null, so the team appears before
     * stats arrive. Collection starts with the first subscriber; until then, readers see the empty
     * initial value.
     */
    val teamFlow: StateFlow<TeamDetailsWithStatsUi> = combine(teamStatsFlow, detailsFlow) { stats, team ->
        TeamDetailsWithStatsUi(team, stats)
    }.flowOn(bgDispatcher).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = TeamDetailsWithStatsUi()
    )

    init {
        loadTeamStats()
    }

    private fun loadTeamStats() {
        // Cancels any earlier load held in job, so only one request writes teamStatsFlow.
        job?.cancel()
        job = viewModelScope.launch {
            val stats = try {
                log("loadTeamStats started")
                repo.getTeamStats(teamId).also {
                    log("loadTeamStats result = $it")
                }
            } catch (e: Exception) {
                // Failures that are not rethrown leave stats null, so the team still shows without
                // stats.
                e.rethrowIfNeeded()
                log("loadTeamStats error =", e)
                null
            }
            teamStatsFlow.value = stats
        }
    }

    private fun addFavorite(item: FavoriteTeamEntity) =
        viewModelScope.launch { repo.add(item) }


    private fun deleteFavorite(item: FavoriteTeamEntity) =
        viewModelScope.launch { repo.delete(item) }

}

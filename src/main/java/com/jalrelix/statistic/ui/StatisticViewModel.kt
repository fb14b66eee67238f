/*
 * Holds the statistics screen state: the scene with the loaded seasons, the picked season, and one
 * dialog cell per season. Each distinct conference from the conferences repository calls
 * loadData(true). When there is no repository, a single null does the same. Every new scene passes
 * through mapState, which settles the picked season and rebuilds the cells. selectSeason only
 * remaps the current scene and does not load anything.
 */
package com.jalrelix.statistic.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.entity.SeasonUI
import com.jalrelix.statistic.ui.dialog.StatisticSeasonCell
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The seasons of the selected conference and the season picked (at first the conference's current
 * one); a conference without seasons shows no tabs.
 */
class StatisticViewModel(
    private val repository: FullstatsRepository,
    private val conferencesRepository: ConferencesRepository?,
) : BaseStateViewModel<StatisticViewModel.State>() {

    /**
     * Starts as Loading with no season and no cells, so a dialog opened before the data arrives
     * lists nothing.
     */
    override val stateFlow = MutableStateFlow(State(Scene.Loading(), null, listOf()))

    private var conference: ConferenceEntity? = null
    private var selectedSeason: SeasonUI? = null

    init {
        // distinctUntilChanged skips an equal conference emitted again, so the seasons are not
        // reloaded for it; flowOf(null) emits once, giving one load with no conference.
        viewModelScope.launch {
            (conferencesRepository?.observeConference() ?: flowOf(null)).distinctUntilChanged().collect {
                // Stored before loading so that mapState's fallback to the conference's season
                // sees the new conference.
                conference = it
                loadData(true)
            }
        }
    }

    /**
     * Tabs are left empty when the filter data has no seasons. Every scene the loader reports,
     * including Loading and errors, is turned into a full State by mapState.
     */
    override fun getData(force: Boolean): Job = loadDataWithState(
        text = "getStatistic",
        force = force,
        currentSceneDelegate = { stateFlow.value.scene },
        newSceneDelegate = { stateFlow.value = mapState(it) },
        block = {
            val seasons = repository.getFilterData().seasons
            StatisticEntity(
                tabs = if (seasons.isEmpty()) listOf() else StatisticEntity.Tab.values().toList(),
                seasons = seasons,
            )
        },
    )

    fun selectSeason(season: SeasonUI) {
        selectedSeason = season
        // Rebuilds the cells from the current scene so the bold cell moves to the new pick; no
        // request is made.
        stateFlow.value = mapState(stateFlow.value.scene)
    }

    private fun mapState(scene: Scene<StatisticEntity>): State {
        val seasons = scene.getDataOrNull()?.seasons.orEmpty().map { SeasonUI(it.id, it.name) }
        // Picks in order: the previous pick if an equal season is still listed, else the one whose
        // competitonId equals the conference's seasonId, else the first. With seasons A, B, C, no
        // previous pick and the conference pointing at B, B is chosen.
        val season = seasons.firstOrNull { it == selectedSeason }
            ?: seasons.firstOrNull { it.competitonId == conference?.seasonId }
            ?: seasons.firstOrNull()
        // Written back so later remaps keep this pick; an empty season list resets it to null.
        selectedSeason = season
        return State(
            scene = scene,
            season = season,
            seasonsCells = seasons.map { StatisticSeasonCell(it, it == season) { click -> selectSeason(click.item) } },
        )
    }

    data class State(
        val scene: Scene<StatisticEntity>,
        val season: SeasonUI?,
        val seasonsCells: List<Cell<*>>,
    )
}

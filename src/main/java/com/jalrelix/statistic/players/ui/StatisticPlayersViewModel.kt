/*
 * Keeps the Players tab state as a StateFlow of scene and cells and loads the leaders through
 * loadDataWithState. setSeason is the only way to change the season. getData starts nothing until
 * a season is set. Each new scene is mapped with the same click handler, which sets openFullStats.
 */
package com.jalrelix.statistic.players.ui

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.data.repository.StatisticPlayersRepositoryImpl
import com.jalrelix.statistic.players.ui.entity.StatisticPlayersUI
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The leaders of the season the hub shows; a new season reloads them.
 */
class StatisticPlayersViewModel(
    private val repository: StatisticPlayersRepositoryImpl,
    private val mapper: StatisticPlayersUIMapper,
) : BaseStateViewModel<StatisticPlayersViewModel.State>() {

    /**
     * Starts with the mapper's initial state, built when the view model is constructed.
     */
    override val stateFlow = MutableStateFlow(mapper.mapState())

    var seasonId: String? = null
        private set
    val openFullStats = SingleLiveEvent<StatisticPlayersUI>()

    fun setSeason(season: String?) {
        // Re-emissions of the same season are ignored; only a change forces a reload.
        if (season == seasonId) return
        seasonId = season
        loadData(true)
    }

    override fun getData(force: Boolean): Job? {
        // Returns null and starts no job while no season is set. The season is captured here, so a
        // running load keeps it even if setSeason changes it meanwhile.
        val season = seasonId ?: return null
        return loadDataWithState(
            text = "getStatisticPlayers",
            force = force,
            currentSceneDelegate = { stateFlow.value.newScene },
            newSceneDelegate = { newScene ->
                stateFlow.value = mapper.mapState(newScene, ::onRefresh, onStatsClicked, isPlayerVisible = true)
            },
            block = { repository.getStatisticPlayers(season) },
        )
    }

    /**
     * The tapped card's UI model becomes the event value that the fragment observes to open full
     * stats.
     */
    private val onStatsClicked: (ClickItem<StatisticPlayersUI>) -> Unit = { openFullStats.value = it.item }

    data class State(
        val newScene: Scene<List<StatisticPlayersEntity?>>,
        val cells: List<Cell<*>>,
    )
}

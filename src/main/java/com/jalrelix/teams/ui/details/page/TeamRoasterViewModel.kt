/*
 * Loads the team's players for the Roster tab and turns each scene into cells. Data becomes one
 * TeamRoasterPlayerCell per player; other scenes get the scene mapper's cells, whose retry calls
 * onRefresh. loadDataWithState writes the scenes into playersSceneFlow, and stateFlow maps each
 * one into a State.
 */
package com.jalrelix.teams.ui.details.page

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.core.entity.TeamRoasterPlayerEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.models.roaster.TeamRoasterPlayerCell
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TeamRoasterViewModel(
    private val params: TeamInfoParams,
    private val repository: TeamRoasterRepository,
    private val sceneMapper: BaseSceneMapper,
    private val analytics: TeamDetailsAnalytics
) : BaseStateViewModel<TeamRoasterViewModel.State>() {

    /**
     * The only writable source of scenes; stateFlow is derived from it.
     */
    private val playersSceneFlow = MutableStateFlow<Scene<List<TeamRoasterPlayerEntity>>>(Scene.Loading())

    /**
     * Lazily starts the mapping with the first collector and keeps it running in viewModelScope.
     * Until then the value is the initial Loading state with no cells.
     */
    override val stateFlow: StateFlow<State> = playersSceneFlow.map { scene ->
        State(scene, sceneMapper.mapSceneToCells(scene, { onRefresh() }) { it.data.orEmpty().map(::TeamRoasterPlayerCell) })
    }.stateIn(viewModelScope, SharingStarted.Lazily, State(Scene.Loading(), emptyList()))

    override fun onResume(owner: LifecycleOwner) {
        analytics.openRoster(params.teamId, params.teamName, "Team Roster")
        // Every resume logs the open and loads again. The loading state is shown only when the
        // current scene counts as empty, so coming back to a filled tab refreshes without it.
        loadData(withLoading = stateFlow.value.scene.isEmpty())
    }

    override fun getData(force: Boolean) = loadDataWithState(
        text = "teamRoster",
        force = force,
        sceneFlow = playersSceneFlow
    ) { repository.getPlayers(params) }

    data class State(
        val scene: Scene<List<TeamRoasterPlayerEntity>>,
        val cells: List<Cell<*>>
    )
}

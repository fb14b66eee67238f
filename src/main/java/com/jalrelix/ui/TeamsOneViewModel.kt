/*
 * Supplies the state of the teams list. The teams flow from TeamsOneRepository feeds
 * teamsSceneFlow, and each scene becomes a State of cells that the fragment renders. A tap on a
 * team becomes an openTeamDetails event; a tap on its star calls the repository's add or delete.
 */
package com.jalrelix.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams_one.ui.R
import com.jalrelix.ui.models.TeamOneCell
import com.jalrelix.ui.models.TeamOneHeaderCell
import com.jalrelix.ui.models.TeamsOneHeaderUi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The teams of the selected conference under the header logo; a team's star adds it to or removes
 * it from the favourites.
 */
class TeamsOneViewModel(
    private val repository: TeamsOneRepository,
    private val sceneMapper: BaseSceneMapper
) : BaseStateViewModel<TeamsOneViewModel.State>() {

    val openTeamDetails = SingleLiveEvent<String>()

    private val teamsSceneFlow = MutableStateFlow<Scene<List<FavoriteTeamEntity>>>(Scene.Loading())

    /**
     * The mapping runs on bgDispatcher and starts with the first collector; until then value is a
     * loading State with no cells.
     */
    override val stateFlow: StateFlow<State> = teamsSceneFlow.map { scene ->
        State(scene, sceneMapper.mapSceneToCells(scene, { onRefresh() }) { mapCells(it.data.orEmpty()) })
    }.flowOn(bgDispatcher).stateIn(viewModelScope, SharingStarted.Lazily, State(Scene.Loading(), emptyList()))

    override fun onResume(owner: LifecycleOwner) {
        // Reloads on each resume, and shows the loading state only while the current scene is
        // empty.
        loadData(withLoading = stateFlow.value.scene.isEmpty())
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the running load while paused; the next onResume starts one again.
        job?.cancel()
    }

    override fun getData(force: Boolean) = loadDataWithState(
        text = "teamsOne",
        force = force,
        sceneFlow = teamsSceneFlow,
        flow = repository.getTeams()
    )

    /**
     * The header always comes first, with no logo URL and the toolbar drawable, followed by one
     * TeamOneCell per team in repository order; for an empty list mapCells returns just the
     * header.
     */
    private fun mapCells(teams: List<FavoriteTeamEntity>): List<Cell<*>> =
        listOf(TeamOneHeaderCell(TeamsOneHeaderUi(null, R.drawable.toolbar_logo), null)) + teams.map { team ->
            TeamOneCell(team, { openTeamDetails.value = it.item.team.id }, ::toggleFavorite)
        }

    private fun toggleFavorite(team: FavoriteTeamEntity) {
        // The team's current isFavorite picks the call: a favourite is deleted, and any other team
        // is added.
        viewModelScope.launch { if (team.isFavorite) repository.delete(team) else repository.add(team) }
    }

    data class State(
        val scene: Scene<List<FavoriteTeamEntity>>,
        val cells: List<Cell<*>>
    )
}

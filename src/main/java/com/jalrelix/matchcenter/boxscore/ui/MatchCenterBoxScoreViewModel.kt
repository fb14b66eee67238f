/*
 * sceneFlow holds the latest load result. stateFlow maps each scene to cells on the background
 * dispatcher and shares the result lazily, starting from an empty, non-refreshing state. Every
 * non-null match the observer emits calls loadData. getData hands the repository call and
 * sceneFlow to loadDataWithState. An error cell's retry calls loadData(true).
 */
package com.jalrelix.matchcenter.boxscore.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The box score page: the players' statistics of the match the match centre holds, loaded again
 * with each update of the match.
 */
class MatchCenterBoxScoreViewModel(
    private val observer: MatchObserver,
    private val repository: MatchCenterBoxScoreRepository,
    private val uiMapper: MatchCenterBoxScoreUIMapper,
    private val analytics: MatchCenterBoxScoreAnalytics,
) : BaseStateViewModel<MatchCenterBoxScoreViewModel.State>() {

    /**
     * The scene starts as Loading, so the first mapped state shows the loader until a result comes
     * back.
     */
    private val sceneFlow = MutableStateFlow<Scene<TeamsPlayersMatchStatsEntity?>>(Scene.Loading())

    /**
     * The retry action passes true, which forces a reload.
     */
    override val stateFlow: StateFlow<State> = sceneFlow.map { scene ->
        State(uiMapper.mapCells(scene) { loadData(true) }, scene.isRefreshing)
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, State(emptyList(), false))

    init {
        // This collection lasts as long as viewModelScope, so every match the observer emits
        // reloads the statistics.
        viewModelScope.launch {
            // The loader shows only until the first statistics arrive.
            observer.match.filterNotNull().collect { loadData(sceneFlow.value.isEmpty()) }
        }
    }

    /**
     * Before the observer has a match, this returns null and nothing is loaded. The match read
     * here is the one current when the call is made.
     */
    override fun getData(force: Boolean): Job? = observer.match.value?.let { match ->
        loadDataWithState("getTeamsPlayersMatchStats", force, sceneFlow = sceneFlow) {
            repository.getTeamsPlayersMatchStats(match)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        // Nothing is reported on a resume that comes before a match is known.
        observer.match.value?.let { analytics.openMatchCenterBoxScore(uiMapper.screenView, it.id) }
    }

    /**
     * This holds the cells the fragment submits, together with whether the scene is refreshing.
     */
    data class State(val cells: List<Cell<*>>, val isRefreshing: Boolean)
}

/*
 * Loads a team's season matches and exposes them as a State that holds both the raw scene and the
 * list cells. getData runs the repository flow through loadDataWithState, which writes each scene
 * into matchesSceneFlow. stateFlow combines that scene with the login flag and maps both on
 * bgDispatcher. Loading starts in onResume and is cancelled in onPause. Cell clicks pass through
 * matchClicksHandler into the SingleLiveEvent fields, which the fragment observes.
 */
package com.jalrelix.teams.ui.details.page

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.isEmpty
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.mapper.TeamScheduleUiMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class TeamScheduleViewModel(
    private val params: TeamInfoParams,
    private val teamScheduleRepository: TeamScheduleRepository,
    private val teamScheduleUiMapper: TeamScheduleUiMapper,
    private val analytics: TeamDetailsAnalytics
) : BaseStateViewModel<TeamScheduleViewModel.State>() {

    val openWebLiveData = SingleLiveEvent<String>()
    val openMatchDetails = SingleLiveEvent<MatchDetailsArguments>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openLoginData = SingleLiveEvent<Boolean>()
    val openPrompt = SingleLiveEvent<Pair<String, String>>()

    /**
     * A retry click on an error cell reruns loading through onRefresh.
     */
    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> -> onRefresh() }

    /**
     * The callbacks are positional and must keep this order: web URL, video id, match details,
     * login, then prompt. Each one only sets its event's value.
     */
    private val matchClicksHandler = MatchClicksHandler(
        BroadcastUrlsEntity.KayoType.SCHEDULE,
        { url -> openWebLiveData.value = url },
        { videoId -> openVideoByIdData.value = videoId },
        { matchDetailsArguments -> openMatchDetails.value = matchDetailsArguments },
        { openLoginData.value = true },
        {
            // The fragment shows first as the dialog title and second as its message.
            openPrompt.value = Pair(
                "Stream Unavailable",
                "This stream hasn’t started yet. Please return later to watch."
            )
        }
    )

    /**
     * Starts as Loading, so the first mapped state shows loading before any data arrives.
     */
    private val matchesSceneFlow = MutableStateFlow<Scene<List<MatchEntity>>>(Scene.Loading())
    /**
     * combine runs the mapper again whenever either the scene or the login flag changes, so cells
     * update after login without a reload. With Lazily, upstream starts on the first collector and
     * stays active for the life of viewModelScope; until then the value comes from mapState with
     * no arguments.
     */
    override val stateFlow: StateFlow<State> = combine(
        matchesSceneFlow,
        teamScheduleRepository.observeIsLoggedIn()
    ) { scene, isLoggedIn ->
        teamScheduleUiMapper.mapState(
            scene,
            isLoggedIn,
            onRetryClicked,
            matchClicksHandler
        )
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, teamScheduleUiMapper.mapState())

    override fun onResume(owner: LifecycleOwner) {
        analytics.openSchedule(
            params.teamId,
            params.teamName,
            teamScheduleUiMapper.getScreenView()
        )
        // A full loading state is shown only when nothing is displayed yet. Otherwise the data
        // reloads over the existing content.
        val isEmpty = stateFlow.value.scene.isEmpty()
        loadData(withLoading = isEmpty)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops the running job while paused. The next onResume starts loading again.
        job?.cancel()
    }

    /**
     * force reaches both loadDataWithState and the repository call, and a fresh flow is requested
     * on each call.
     */
    override fun getData(force: Boolean): Job = loadDataWithState(
        text = "teamSchedule",
        force = force,
        currentSceneDelegate = { matchesSceneFlow.value },
        newSceneDelegate = { matchesSceneFlow.value = it },
        flow = teamScheduleRepository.observeSeasonMatches(params, force)
    )

    /**
     * The scene is kept next to the cells so that onResume can check emptiness without inspecting
     * the cells.
     */
    data class State(
        val scene: Scene<List<MatchEntity>>,
        val cells: List<Cell<*>>
    )
}

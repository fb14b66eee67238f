/*
 * Loads the first page of videos for the match held by the MatchObserver and exposes them as
 * cells. A load runs whenever the observed match id changes, including the first non-null match.
 * The result lands in sceneFlow, which is combined with the login state, so the cells are remapped
 * when either changes. Clicks are forwarded through videoClicked for the fragment to act on.
 */
package com.jalrelix.matchcenter.videos.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The Videos tab: the videos of the match the match centre holds, newest first.
 */
class MatchCenterVideosViewModel(
    private val observer: MatchObserver,
    private val dataSource: MatchCenterVideosApiDataSource,
    private val videoDataMapper: VideoDataMapper,
    private val videoUIMapper: VideoUIMapper,
    private val baseSceneMapper: BaseSceneMapper,
    profileRepository: ProfileRepository,
) : BaseStateViewModel<MatchCenterVideosViewModel.State>() {

    /**
     * One-shot event read by MatchCenterVideosFragment to open or lock a video.
     */
    val videoClicked = SingleLiveEvent<VideoUI>()

    /**
     * Starts as Loading until the first load completes.
     */
    private val sceneFlow = MutableStateFlow<Scene<List<VideoEntity>?>>(Scene.Loading())
    /**
     * Every video cell shares this listener; it only publishes the clicked item.
     */
    private val onVideoClicked: (ClickItem<VideoUI>) -> Unit = { videoClicked.value = it.item }

    /**
     * The error action forces a reload, and each video is mapped with the current login state.
     * stateIn starts on the first collector and begins with no cells.
     */
    override val stateFlow: StateFlow<State> = combine(sceneFlow, profileRepository.observeIsLoggedIn()) { scene, isLoggedIn ->
        State(
            baseSceneMapper.mapSceneToCells(scene, errorAction = { loadData(true) }) { data ->
                data.data.orEmpty().map { videoUIMapper.mapVideo(it, isLoggedIn, onVideoClicked) }
            }
        )
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, State(emptyList()))

    init {
        viewModelScope.launch {
            // filterNotNull waits for a match; distinctUntilChanged skips emissions for the same
            // id, so only a new match id triggers a forced reload.
            observer.match.filterNotNull().map { it.id }.distinctUntilChanged().collect { loadData(true) }
        }
    }

    /**
     * No videos gives the empty state.
     */
    override fun getData(force: Boolean): Job = loadDataWithState("getMatchVideos", force, sceneFlow = sceneFlow) {
        // Reads the match id when the load runs and asks for page 1 only; takeIf turns an empty
        // list into null.
        videoDataMapper.mapVideos(dataSource.getMatchVideos(observer.match.value?.id, 1)).takeIf { it.isNotEmpty() }
    }

    data class State(val cells: List<Cell<*>>)
}

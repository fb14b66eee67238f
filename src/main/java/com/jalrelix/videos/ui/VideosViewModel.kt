/*
 * Holds the videos screen state. sceneFlow carries the loading, data or error scene of the
 * category list, and it is combined with the login flow so that a change in either rebuilds the
 * cells through the scene mapper. Loading starts in init, which collects the selected conference
 * and forces a reload on every emission, the first one included. getData hands sceneFlow and the
 * repository call to loadDataWithState. Clicks on a video or a see-more link are only published as
 * single live events.
 */
package com.jalrelix.videos.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos.core.repository.VideosRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The videos screen: a row per video category of the selected conference, with the lock marks of
 * the login state.
 */
class VideosViewModel(
    private val videosRepository: VideosRepository,
    private val conferencesRepository: ConferencesRepository?,
    private val videoUIMapper: VideoUIMapper,
    private val baseSceneMapper: BaseSceneMapper
) : BaseStateViewModel<VideosViewModel.State>() {

    val seeMoreClicked = SingleLiveEvent<VideosWithCategoryUI>()
    val videoClicked = SingleLiveEvent<VideoUI>()

    private val sceneFlow = MutableStateFlow<Scene<List<VideosWithCategoriesEntity>>>(Scene.Loading())
    /**
     * Both click handlers only publish the clicked item on the matching event and start no
     * loading.
     */
    private val onVideoClicked: (ClickItem<VideoUI>) -> Unit = { videoClicked.value = it.item }
    private val onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit = { seeMoreClicked.value = it.item }

    /**
     * A change in either the scene or the login state maps the same loaded data again, so logging
     * in or out re-marks the locks without a reload. The error cell's action forces a reload.
     * Sharing is lazy, so nothing is combined until the first collector; until then the state is
     * empty and not refreshing.
     */
    override val stateFlow: StateFlow<State> = combine(
        sceneFlow,
        videosRepository.observeIsLoggedIn()
    ) { scene, isLoggedIn ->
        State(
            cells = baseSceneMapper.mapSceneToCells(scene, errorAction = { loadData(true) }) { data ->
                data.data.orEmpty().map { videoUIMapper.mapCategory(it, isLoggedIn, onVideoClicked, onSeeMoreClicked) }
            },
            isRefreshing = scene.isRefreshing
        )
    }
        .flowOn(bgDispatcher)
        .stateIn(viewModelScope, SharingStarted.Lazily, State(emptyList(), false))

    /**
     * If the conference flow fails, catch emits null so that one load still happens; without a
     * conferences repository, flowOf(null) gives exactly one load.
     */
    init {
        // Loads the videos of the selected conference, and again whenever another one is selected
        viewModelScope.launch {
            (conferencesRepository?.observeConference() ?: flowOf(null))
                .catch { emit(null) }
                .flowOn(bgDispatcher)
                .collect { loadData(true) }
        }
    }

    /**
     * The selected conference is read when the call runs, not taken from the emission that
     * triggered the load; with no repository or no selection, the id passed is null.
     */
    override fun getData(force: Boolean): Job = loadDataWithState("getVideosWithCategories", force, sceneFlow = sceneFlow) {
        videosRepository.getVideosWithCategories(conferencesRepository?.getSelectedConference()?.videoId)
    }

    /**
     * The cells for the list and the refresh flag of the current scene.
     */
    data class State(val cells: List<Cell<*>>, val isRefreshing: Boolean)
}

/*
 * Builds the screen state for a video details view by combining five flows (category scene, paged
 * videos, selected top video, login status and playback url) into one State through
 * VideosDetailsUIMapper. At init, analytics collectors start and onRefresh runs. If no category
 * was passed in, it is fetched from initialVideoId and a collector pages videos once it arrives.
 * Video pages are loaded through loadDataWithState into videosStateFlow. Each combined emission
 * writes the chosen top video back and fetches its url. Each loader keeps its Job so a new run can
 * cancel the previous one.
 */
package com.jalrelix.videos_details.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.ui.VideosAnalytics
import com.jalrelix.videos_details.ui.mapper.VideosDetailsUIMapper
import com.jalrelix.videos_details.ui.models.VideoDetailsUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * When videoCategory is null the category comes from initialVideoId; if both are null the category
 * scene stays Loading and no videos are ever requested.
 */
class VideoDetailsViewModel(
    private val videoRepository: VideosRepository,
    private val conferenceRepository: ConferencesRepository?,
    private val videoDetailsUIMapper: VideosDetailsUIMapper,
    private val analytics: VideosAnalytics,
    videoCategory: VideoCategoryUI?,
    private val initialVideoId: String?
) : BaseStateViewModel<VideoDetailsViewModel.State>() {
    /**
     * Job references let each loader cancel or detect its own previous run.
     */
    private var videosJob: Job? = null
    private var videoCategoryJob: Job? = null
    private var videoUrlJob: Job? = null
    private var observeVideoCategoryJob: Job? = null

    /**
     * A given category starts as ready data, otherwise Loading until loadVideoCategory replaces
     * it.
     */
    private val videoCategorySceneFlow = MutableStateFlow<Scene<VideoCategoryUI>>(
        videoCategory?.let { Scene.Data(it, false) } ?: Scene.Loading()
    )
    private val topVideoToSelectFlow = MutableStateFlow<VideoDetailsUI?>(null)
    private val videosStateFlow =
        MutableStateFlow<PaginationMapper.State<Int, List<VideoEntity>>>(videoDetailsUIMapper.mapPagination())
    /**
     * An empty string stands for a missing url, since getVideoUrl may return null.
     */
    private val videoUrlFlow = MutableStateFlow<String>("")
    private val onVideoClickListener: (ClickItem<VideoDetailsUI>) -> Unit = { click ->
        topVideoToSelectFlow.value = click.item
    }
    private val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }
    /**
     * combine emits only after all five flows have emitted; collection starts when trackAnalytics
     * collects stateFlow during init, because SharingStarted.Lazily waits for the first
     * subscriber.
     */
    override val stateFlow: StateFlow<State> = combine(
        videoCategorySceneFlow,
        videosStateFlow,
        topVideoToSelectFlow,
        videoRepository.observeIsLoggedIn(),
        videoUrlFlow
    ) { videoCategoryScene, videosScene, topVideoToSelect, isLoggedIn, videoUrl ->
        videoDetailsUIMapper.mapState(
            videoCategoryScene = videoCategoryScene,
            videosScene = videosScene,
            topVideoToSelect = topVideoToSelect,
            initialVideoId = initialVideoId,
            isLoggedIn = isLoggedIn,
            videoUrl = videoUrl,
            onRetryClicked = onRetryClicked
        ).also { state ->
            // Keep the selected video in sync and fetch its playback url
            topVideoToSelectFlow.value = state.topVideo
            // Writing topVideoToSelectFlow feeds back into combine, but MutableStateFlow ignores
            // equal values, so the loop settles; every emission with a top video cancels and
            // restarts the url request.
            state.topVideo?.id?.let { loadVideoUrl(it) }
        }
    }
        .flowOn(bgDispatcher)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = videoDetailsUIMapper.mapState()
        )

    /**
     * trackAnalytics runs before onRefresh so the collectors are in place before any data arrives.
     */
    init {
        trackAnalytics()
        onRefresh()
    }

    override fun onRefresh() {
        val videoCategory = videoCategorySceneFlow.value.getDataOrNull()
        // getDataOrNull yields null while the scene is Loading or not holding data.
        if (videoCategory == null) {
            // The category has to be resolved from the video first, videos are paged once it arrives
            initialVideoId?.let(::loadVideoCategory)
            observeVideoCategoryJob?.cancel()
            // The previous observer is cancelled so repeated refreshes don't stack collectors;
            // every data emission of the category scene reloads from the first page.
            observeVideoCategoryJob = viewModelScope.launch {
                videoCategorySceneFlow.collect { scene ->
                    if (scene.getDataOrNull() != null) loadNextPage(INITIAL_PAGE)
                }
            }
        } else {
            loadNextPage(INITIAL_PAGE)
        }
    }

    fun onScrolled(
        position: Int
    ) {
        with(stateFlow.value.videosState) {
            // With 20 loaded videos, position 16 or higher (16 > 15) asks for the next page.
            if (isPaginationByScrollAllowed && position > data.size - 5) {
                loadNextPage()
            }
        }
    }

    /**
     * The default resumes from the page the current state says is next, falling back to the first
     * page.
     */
    private fun loadNextPage(
        nextPage: Int = stateFlow.value.videosState.nextPage ?: INITIAL_PAGE
    ) {
        // A call made while a videos load is active is dropped rather than queued.
        if (videosJob?.isActive != true) loadVideos(nextPage)
    }

    private fun loadVideoCategory(videoId: String) {
        videoCategoryJob?.cancel()
        videoCategoryJob = viewModelScope.launch {
            // The delegates let loadDataWithState read and publish the category scene directly.
            loadDataWithState(
                "getCategoryByVideoId",
                force = true,
                currentSceneDelegate = { videoCategorySceneFlow.value },
                newSceneDelegate = { videoCategorySceneFlow.value = it }
            ) {
                videoRepository.getCategoryByVideoId(videoId)
            }
        }
    }

    private fun loadVideoUrl(videoId: String) {
        videoUrlJob?.cancel()
        videoUrlJob = viewModelScope.launch {
            videoUrlFlow.value = videoRepository.getVideoUrl(videoId) ?: ""
        }
    }

    private fun loadVideos(pageToLoad: Int) {
        // Later pages stop once the last page is reached, but the first page can always be
        // reloaded.
        if (pageToLoad != INITIAL_PAGE && videosStateFlow.value.isLastPage) return

        videosJob?.cancel()
        // The previous job is cancelled even when no category is ready and nothing new starts.
        val videoCategory = videoCategorySceneFlow.value.getDataOrNull() ?: return
        videosJob = loadDataWithState(
            "getVideosByCategory",
            force = true,
            currentSceneDelegate = { videosStateFlow.value.scene },
            newSceneDelegate = { videoScene ->
                videosStateFlow.value = videoDetailsUIMapper.mapPagination(
                    videosState = videosStateFlow.value,
                    videoCategoryScene = videoScene,
                    isLoggedIn = videoRepository.isLoggedIn(),
                    topVideoToSelect = topVideoToSelectFlow.value,
                    initialVideoId = initialVideoId,
                    pageToLoad = { _, _ -> pageToLoad },
                    onVideoClick = onVideoClickListener,
                    onRetryClicked = onRetryClicked
                )
            }
        ) {
            val videos = videoRepository.getVideosByCategory(
                page = pageToLoad,
                category = videoCategory.source,
                conferenceId = conferenceRepository?.getSelectedConference()?.videoId
            )
            // Page 3 returning 10 videos gives nextPage 4; an empty result gives null.
            val nextPage = pageToLoad.takeIf { videos.isNotEmpty() }?.inc()
            PaginationMapper.State.PageInfo(videos, pageToLoad, nextPage)
        }
    }

    /**
     * Loading is driven by onRefresh and loadNextPage instead of getData.
     */
    override fun getData(force: Boolean): Job? = null

    private fun trackAnalytics() {
        viewModelScope.launch {
            videoCategorySceneFlow.collect { scene ->
                scene.getDataOrNull()?.let { analytics.trackVideoCategory(it) }
            }
        }

        // Captured by the collector below so the same top video is tracked only once in a row.
        var previousTopVideo: VideoDetailsUI? = null

        viewModelScope.launch {
            stateFlow.collect { state ->
                val topVideo = state.topVideo
                if (topVideo != null && topVideo != previousTopVideo) {
                    previousTopVideo = topVideo
                    analytics.trackVideo(topVideo)
                }
            }
        }
    }

    /**
     * videosState keeps the raw paging data that onScrolled and loadNextPage read back.
     */
    data class State(
        val topVideo: VideoDetailsUI?,
        val cells: List<Cell<*>>,
        val videoUrl: String,
        val videosState: PaginationMapper.State<Int, List<VideoEntity>>
    )

    companion object {
        private const val INITIAL_PAGE = 1
    }
}

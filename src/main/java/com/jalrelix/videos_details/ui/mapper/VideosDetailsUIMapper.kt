/*
 * Builds the video details screen state in two stages. mapPagination merges each page scene into
 * the running pagination state: it turns the videos held so far into cells, adds a loader or retry
 * cell while a page is in flight, and tracks the next page. mapState then picks the top video and
 * re-marks each video cell's playing and lock flags for the current login state; until the
 * category has loaded, it shows only the category's loading or error cells. The no-argument
 * overloads give empty starting states.
 */
package com.jalrelix.videos_details.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.mapData
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.utils.mapDate
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos_details.ui.VideoDetailsViewModel
import com.jalrelix.videos_details.ui.cells.VideoDetailsCell
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

/**
 * The pagination is keyed by Int page numbers, and each page is a list of video entities.
 */
typealias VideosState = PaginationMapper.State<Int, List<VideoEntity>>
typealias VideosPageScene = Scene<PaginationMapper.State.PageInfo<Int, List<VideoEntity>>>

/**
 * The video details screen: the top video (the one chosen, else the one opened, else the first of
 * the category) and the category's videos, page after page.
 */
class VideosDetailsUIMapper(
    private val app: Application,
    private val videoUIMapper: VideoUIMapper,
    private val baseSceneMapper: BaseSceneMapper
) {

    // Paging starts in the loading scene, with nothing loaded, no next page known and scroll
    // paging off until a page arrives.
    fun mapPagination(): VideosState = PaginationMapper.State(
        scene = Scene.Loading(),
        data = emptyList(),
        content = emptyList(),
        nextPage = null,
        isLastPage = false,
        isPaginationByScrollAllowed = false
    )

    /**
     * Adds the page of [videoCategoryScene] to [videosState]: the first page replaces the videos,
     * a later one is appended. While a page loads or fails, the videos so far stay, followed by a
     * loader or a retry cell.
     */
    fun mapPagination(
        videosState: VideosState,
        videoCategoryScene: VideosPageScene,
        isLoggedIn: Boolean,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        pageToLoad: (VideosState, VideosPageScene) -> Int,
        onVideoClick: (ClickItem<VideoDetailsUI>) -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): VideosState {
        // When the scene carries no page, the videos held so far are kept unchanged.
        val pageInfo = videoCategoryScene.getDataOrNull()
        val data = when {
            pageInfo == null -> videosState.data
            // pageToLoad chooses between replacing and appending: for page 1 the page replaces the
            // list, while for page 3 its 20 videos would follow the 40 already held.
            pageToLoad(videosState, videoCategoryScene) == FIRST_PAGE -> pageInfo.data
            else -> videosState.data + pageInfo.data
        }
        // A chosen top video takes precedence over the id the screen was opened with.
        val topVideoId = topVideoToSelect?.id ?: initialVideoId
        // The playing mark of each cell starts from that id, and mapState marks the cells again
        // once the top video is known.
        val videoCells = data.map { video ->
            VideoDetailsCell(mapVideo(video, isLoggedIn, video.id == topVideoId), onVideoClick)
        }
        // With no videos, the scene alone decides the content; an empty page is passed to the
        // scene mapper as null data, so the mapper's handling of a scene without data applies.
        val content = if (data.isEmpty()) {
            baseSceneMapper.mapSceneToCells(videoCategoryScene.mapData { it.data.ifEmpty { null } }, onRetryClicked) { emptyList() }
        } else {
            // With videos held, they stay visible, and a small loader or retry cell follows them
            // for the page in flight.
            videoCells + when (videoCategoryScene) {
                is Scene.Loading -> listOf(baseSceneMapper.getSmallLoaderCell(LOADER_ID, null))
                is Scene.Error -> listOf(baseSceneMapper.getSmallErrorCell(videoCategoryScene.error, null, onRetryClicked))
                is Scene.Data -> emptyList()
            }
        }
        // The last page is known only from a loaded page that has no next page, so while a page
        // loads or fails this stays false and scroll paging is off. nextPage keeps its old value
        // when no page arrived, so a retry asks for the same page.
        val isLastPage = pageInfo != null && pageInfo.nextPage == null
        return PaginationMapper.State(
            scene = videoCategoryScene,
            data = data,
            content = content,
            nextPage = if (pageInfo != null) pageInfo.nextPage else videosState.nextPage,
            isLastPage = isLastPage,
            isPaginationByScrollAllowed = pageInfo != null && !isLastPage
        )
    }

    // An empty details state: no top video, no cells, an empty video address and fresh pagination.
    fun mapState() = VideoDetailsViewModel.State(
        topVideo = null,
        cells = emptyList(),
        videoUrl = "",
        videosState = mapPagination()
    )

    fun mapState(
        videoCategoryScene: Scene<VideoCategoryUI>,
        videosScene: VideosState,
        topVideoToSelect: VideoDetailsUI?,
        initialVideoId: String?,
        isLoggedIn: Boolean,
        videoUrl: String,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): VideoDetailsViewModel.State {
        // Until the category has loaded, only its loading or error cells are shown, and the videos
        // state passes through untouched.
        if (videoCategoryScene !is Scene.Data) {
            return VideoDetailsViewModel.State(
                topVideo = null,
                cells = baseSceneMapper.mapSceneToCells(videoCategoryScene, onRetryClicked) { emptyList() },
                videoUrl = videoUrl,
                videosState = videosScene
            )
        }
        // The top video is the chosen one, marked as playing with a lock for the current login
        // state; failing that, the loaded video with the opening id; then the first loaded video;
        // otherwise null.
        val topVideo = topVideoToSelect?.copy(
            isPlayingNow = true,
            showLock = videoUIMapper.showLock(isLoggedIn, topVideoToSelect.isLive)
        ) ?: (videosScene.data.firstOrNull { it.id == initialVideoId } ?: videosScene.data.firstOrNull())
            ?.let { mapVideo(it, isLoggedIn, isPlayingNow = true) }
        // Each video cell is marked again so that only the top video's row shows as playing and
        // every lock matches the login state; loader and retry cells pass through unchanged.
        val cells: List<Cell<*>> = videosScene.content.map { cell ->
            if (cell is VideoDetailsCell) {
                // copy keeps the click listener because it is a constructor property of the cell.
                cell.copy(
                    data = cell.data.copy(
                        isPlayingNow = cell.data.id == topVideo?.id,
                        showLock = videoUIMapper.showLock(isLoggedIn, cell.data.isLive)
                    )
                )
            } else {
                cell
            }
        }
        return VideoDetailsViewModel.State(topVideo, cells, videoUrl, videosScene)
    }

    // The lock follows the UI mapper's rule for the login state and whether the video is live, and
    // the date is formatted by mapDate with the application.
    private fun mapVideo(video: VideoEntity, isLoggedIn: Boolean, isPlayingNow: Boolean) = VideoDetailsUI(
        id = video.id,
        title = video.title,
        imageUrl = video.image,
        dateString = mapDate(video.startTime, app),
        content = video.content,
        isPlayingNow = isPlayingNow,
        showLock = videoUIMapper.showLock(isLoggedIn, video.isLive),
        isLive = video.isLive
    )

    // Pages count from 1, as the repository's pages do; LOADER_ID gives the loader cell a fixed
    // id.
    private companion object {
        const val FIRST_PAGE = 1
        const val LOADER_ID = "video_details_loader"
    }
}

/*
 * Turns core video and category entities into UI models and the adapter cells that display them.
 * Each public mapping first builds a VideoCategoryUI, capitalizing the category name, then maps
 * every video into a VideoUI that points back to that category. Single videos become a VideoCell,
 * while a category row becomes a VideoWithCategoryCell that holds HorizontalVideoCells. Lock
 * visibility always comes from showLock, both on first mapping and when updateVideo refreshes an
 * existing cell after the login state changes.
 */
package com.jalrelix.video.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.ui.utils.mapDate
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.cells.HorizontalVideoCell
import com.jalrelix.video.ui.cells.VideoCell
import com.jalrelix.video.ui.cells.VideoWithCategoryCell
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import java.util.Locale

class VideoUIMapper(private val app: Application) {

    /**
     * Built once per mapper and reused by every horizontal cell; 20 dp at the start and 50 dp at
     * the end, converted to pixels through the application.
     */
    private val horizontalVideoDecoration = SpaceItemDecoration<Cell<*>>(
        start = dpToPx(app, 20f).toInt(),
        end = dpToPx(app, 50F).toInt()
    )

    /**
     * Recomputes only the lock flag from the cell's own isLive value, so a cell can be refreshed
     * without needing its source entity again.
     */
    fun updateVideo(
        videoCell: VideoCell,
        isLoggedIn: Boolean
    ): VideoCell {
        // Copying both the cell and its data keeps the click listener, decoration and all other
        // fields unchanged.
        return videoCell.copy(
            data = videoCell.data.copy(
                showLock = showLock(
                    isLoggedIn,
                    videoCell.data.isLive
                )
            )
        )
    }

    /**
     * The category is mapped without a logo, and the decoration is optional; if it is omitted, the
     * cell has none.
     */
    fun mapVideo(
        video: VideoEntity,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        decoration: ItemDecoration<out Cell<*>>? = null
    ): VideoCell {
        return VideoCell(
            data = mapVideo(
                video = video,
                videoCategory = mapCategory(video.videoCategory),
                isLoggedIn = isLoggedIn
            ),
            onVideoClickListener = onVideoClicked,
            itemDecoration = decoration
        )
    }

    fun mapCategory(
        contentSourceId: String?,
        contentTypeId: String?,
        categoryTitle: String,
        videos: List<VideoEntity>,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit
    ): VideoWithCategoryCell {
        // Builds a category entity from the loose parameters so that this overload follows the
        // same path as entity-backed categories; it is never marked as a program and carries no
        // metadata.
        val category = VideoCategoryEntity(
            isProgram = false,
            name = categoryTitle,
            contentSourceId = contentSourceId,
            contentTypeId = contentTypeId,
            metadata = null
        )
        // No logo is available here, so the category UI gets a null logoUrl.
        return mapCategory(mapCategory(category, null), videos, isLoggedIn, onVideoClicked, onSeeMoreClicked)
    }

    fun mapCategory(
        videosWithCategory: VideosWithCategoriesEntity,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit
    ): VideoWithCategoryCell {
        // Unlike the overload above, this keeps the logo URL from the combined entity.
        return mapCategory(
            mapCategory(videosWithCategory.category, videosWithCategory.logoUrl),
            videosWithCategory.videos,
            isLoggedIn,
            onVideoClicked,
            onSeeMoreClicked
        )
    }

    private fun mapHorizontalVideo(
        video: VideoEntity,
        videoCategory: VideoCategoryUI,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        decoration: ItemDecoration<out Cell<*>>?
    ): HorizontalVideoCell {
        return HorizontalVideoCell(
            data = mapVideo(
                video = video,
                videoCategory = videoCategory,
                isLoggedIn = isLoggedIn
            ),
            onVideoClickListener = onVideoClicked,
            itemDecoration = decoration
        )
    }

    /**
     * Public shortcut for callers that only need the category model and have no logo.
     */
    fun mapCategory(category: VideoCategoryEntity): VideoCategoryUI = mapCategory(category, null)

    private fun mapCategory(
        category: VideoCategoryEntity,
        logoUrl: String?
    ): VideoCategoryUI {
        // A null name stays null rather than being capitalized.
        return VideoCategoryUI(
            name = category.name?.let { capitalizeWords(it) },
            logoUrl = logoUrl,
            source = category
        )
    }

    private fun mapVideo(
        video: VideoEntity,
        videoCategory: VideoCategoryUI,
        isLoggedIn: Boolean
    ): VideoUI {
        return VideoUI(
            id = video.id,
            title = video.title,
            imageUrl = video.image,
            dateString = mapDate(video.startTime, app),
            videoCategory = videoCategory,
            showLock = showLock(isLoggedIn, video.isLive),
            isLive = video.isLive
        )
    }

    private fun mapCategory(
        videoCategory: VideoCategoryUI,
        videos: List<VideoEntity>,
        isLoggedIn: Boolean,
        onVideoClicked: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClicked: (ClickItem<VideosWithCategoryUI>) -> Unit
    ): VideoWithCategoryCell {
        return VideoWithCategoryCell(
            data = VideosWithCategoryUI(
                category = videoCategory,
                videos = videos.map {
                    // Every video in the row shares the same category object and the same
                    // decoration instance.
                    mapHorizontalVideo(
                        video = it,
                        videoCategory = videoCategory,
                        isLoggedIn = isLoggedIn,
                        onVideoClicked = onVideoClicked,
                        decoration = horizontalVideoDecoration
                    )
                }
            ),
            onSeeMoreClickListener = onSeeMoreClicked
        )
    }

    /**
     * Example: if the conferences flag is false and the video is live for a guest, the result is
     * true; once the user is logged in, the result is always false, whatever the other inputs are.
     */
    fun showLock(isLoggedIn: Boolean, isLive: Boolean): Boolean {
        return (app.resources.getBoolean(R.bool.is_conferences_enabled) || isLive) && !isLoggedIn
    }

    private fun capitalizeWords(text: String): String {
        // Lowercases everything, then titlecases the first character of each space-separated word,
        // so "hELLO wORLD" becomes "Hello World"; repeated spaces produce empty words that stay
        // empty, so the spacing is kept.
        return text.lowercase(Locale.ROOT).split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }
    }
}

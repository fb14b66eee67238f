/*
 * Declares navigation from the videos screen to a category, a video's details and conference
 * selection.
 */
package com.jalrelix.videos.ui.router

import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI

interface VideosRouter {
    fun openVideoCategory(videosWithCategory: VideosWithCategoryUI)
    fun openVideoDetails(video: VideoUI)
    fun openConferences()
}

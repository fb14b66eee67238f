/*
 * Declares analytics hooks for a video category and for a single video.
 */
package com.jalrelix.videos.ui

import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

interface VideosAnalytics {
    fun trackVideoCategory(category: VideoCategoryUI)
    fun trackVideo(video: VideoDetailsUI)
}

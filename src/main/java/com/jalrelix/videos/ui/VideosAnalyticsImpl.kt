/*
 * Implements the videos analytics by writing each event to the log: a category with its name and
 * content type id, and a video with its id and title.
 */
package com.jalrelix.videos.ui

import com.jalrelix.nbl.core.log
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.models.VideoDetailsUI

class VideosAnalyticsImpl : VideosAnalytics {
    override fun trackVideoCategory(category: VideoCategoryUI) {
        log("video category name=${category.name} contentTypeId=${category.source.contentTypeId}")
    }

    override fun trackVideo(video: VideoDetailsUI) {
        log("video id=${video.id} title=${video.title}")
    }
}

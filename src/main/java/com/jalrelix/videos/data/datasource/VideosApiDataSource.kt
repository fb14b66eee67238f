/*
 * Declares the suspending calls that fetch video data from the remote API: the latest videos of a
 * conference, a team's paged videos, one filtered page of a category, a single video by id and a
 * video's stream address.
 */
package com.jalrelix.videos.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface VideosApiDataSource {

    suspend fun getLatestVideos(conference: String?): List<VideoData>

    suspend fun getTeamVideos(page: Int, teamVideoId: String?): List<VideoData>

    suspend fun getVideosByCategory(
        page: Int,
        conference: String?,
        contentSourceId: String?,
        contentTypeId: String?,
        metadata: String?
    ): List<VideoData>

    suspend fun getVideoById(id: String?): VideoData?

    suspend fun getVideoUrl(id: String?): String?
}

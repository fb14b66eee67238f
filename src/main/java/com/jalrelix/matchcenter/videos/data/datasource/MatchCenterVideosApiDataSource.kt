/*
 * Declares suspending loads of a match's videos by page and of its preview videos; the match id
 * may be null.
 */
package com.jalrelix.matchcenter.videos.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface MatchCenterVideosApiDataSource {

    suspend fun getMatchVideos(matchId: String?, page: Int): List<VideoData>

    suspend fun getPreviewVideoByMatchId(matchId: String?): List<VideoData>
}

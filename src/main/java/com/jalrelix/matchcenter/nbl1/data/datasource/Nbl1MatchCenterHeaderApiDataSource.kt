/*
 * Declares a suspend lookup of header videos by match id, and three string properties for the
 * match header.
 */
package com.jalrelix.matchcenter.nbl1.data.datasource

import com.jalrelix.video.data.entity.VideoData

interface Nbl1MatchCenterHeaderApiDataSource {

    suspend fun getMatchHeaderVideos(matchId: String): List<VideoData>

    val hightlights: String

    val fullGame: String

    val condensedGame: String

}

package com.jalrelix.matchcenter.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.video.core.entity.VideoEntity

object MatchCenterRepositoryUtils {

    /**
     * A finished match gets its first video of each content type (highlights, condensed game, full
     * game); any other match gets no header videos and loads none.
     */
    suspend fun getMatchDetailsHeader(
        match: MatchEntity,
        loadVideos: suspend (matchId: String) -> List<VideoEntity>,
        highlightsId: String,
        condensedGameId: String,
        fullGameId: String,
        customChannel: String?,
    ): MatchDetailsHeaderEntity {
        if (match.status != MatchEntity.Status.FINISHED) return MatchDetailsHeaderEntity.Empty
        val videos = loadVideos(match.id)
        fun videoOfType(contentTypeId: String) = videos.firstOrNull { it.contentTypeId == contentTypeId }
        return MatchDetailsHeaderEntity.Finished(
            highlights = videoOfType(highlightsId),
            condensedGame = videoOfType(condensedGameId),
            fullGame = videoOfType(fullGameId),
            customChannel = customChannel,
        )
    }
}

package com.jalrelix.matchcenter.core.entity

import com.jalrelix.video.core.entity.VideoEntity

/**
 * The videos above the match card: none before the end of the match, then whichever of the
 * highlights, condensed and full game the match has, and the custom channel address.
 */
sealed class MatchDetailsHeaderEntity {
    object Empty : MatchDetailsHeaderEntity()

    data class Finished(
        val highlights: VideoEntity?,
        val condensedGame: VideoEntity?,
        val fullGame: VideoEntity?,
        val customChannel: String?,
    ) : MatchDetailsHeaderEntity()
}

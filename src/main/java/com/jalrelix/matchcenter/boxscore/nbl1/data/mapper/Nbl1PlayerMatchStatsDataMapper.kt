package com.jalrelix.matchcenter.boxscore.nbl1.data.mapper

import com.jalrelix.matchcenter.boxscore.data.mapper.PlayerMatchStatsDataMapper
import kotlin.time.Duration

class Nbl1PlayerMatchStatsDataMapper : PlayerMatchStatsDataMapper() {
    // Played time arrives as a duration string; converted to whole seconds.
    override fun mapMinute(time: String?): Long? =
        time?.let { Duration.parseOrNull(it)?.inWholeSeconds }

    /**
     * A missing or unparsable percentage becomes 0f, so it reads the same as a real zero.
     */
    override fun mapPercentage(percentage: String?): Float = percentage?.toFloatOrNull() ?: 0f
}

package com.jalrelix.matchcenter.boxscore.nbl1.data.datasource

import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData

interface Nbl1MatchCenterBoxScoreApiDataSource {
    /**
     * Returns stats for the match's players; isLive is taken from the match itself.
     */
    suspend fun getPlayersMatchStats(
        matchId: String,
        isLive: Boolean,
    ): List<Nbl1PlayerMatchStatsData>
}

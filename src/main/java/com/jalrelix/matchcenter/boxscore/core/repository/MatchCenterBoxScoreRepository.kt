package com.jalrelix.matchcenter.boxscore.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity

interface MatchCenterBoxScoreRepository {
    /**
     * Null when the match has no team to show.
     */
    suspend fun getTeamsPlayersMatchStats(match: MatchEntity): TeamsPlayersMatchStatsEntity?
}

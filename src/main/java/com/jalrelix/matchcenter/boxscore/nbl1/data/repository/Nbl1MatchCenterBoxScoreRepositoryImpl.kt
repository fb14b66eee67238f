/*
 * Loads NBL1 box score stats for a match by fetching player stats from the API data source and
 * passing them, together with the match, to the mapper, which builds the teams' stats entity. A
 * match with neither team set returns null before any network call.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.boxscore.nbl1.data.mapper.Nbl1PlayerMatchStatsDataMapper

internal class Nbl1MatchCenterBoxScoreRepositoryImpl(
    private val matchCenterBoxScoreApiDataSource: Nbl1MatchCenterBoxScoreApiDataSource,
    private val playerMatchStatsDataMapper: Nbl1PlayerMatchStatsDataMapper,
) : MatchCenterBoxScoreRepository {

    override suspend fun getTeamsPlayersMatchStats(match: MatchEntity): TeamsPlayersMatchStatsEntity? {
        // Returns early only when both teams are null, so a match with one known team still
        // triggers the request.
        if (match.homeTeam == null && match.awayTeam == null) {
            return null
        }

        return playerMatchStatsDataMapper.mapStats(
            match = match,
            playersData = matchCenterBoxScoreApiDataSource.getPlayersMatchStats(
                matchId = match.id,
                isLive = match.isLive,
            ),
        )
    }
}

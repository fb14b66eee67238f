/*
 * Declares suspending calls that fetch season player statistics, top players by score, and teams,
 * each keyed by a season id.
 */
package com.jalrelix.statistic.players.data.datasource

import com.jalrelix.statistic.players.data.entity.PlayerSuperCoach

interface StatisticPlayersApiDataSource {

    suspend fun getStatsPlayers(seasonId: String): Any

    /**
     * Callers may omit teamId, because it defaults to null.
     */
    suspend fun getTopSuperCoachPlayers(
        seasonId: String,
        limit: Int,
        teamId: String? = null
    ): List<PlayerSuperCoach>

    suspend fun getTeamsForPlayersStats(
        seasonId: String,
        conference: String?,
        division: String?
    ): List<Any>
}

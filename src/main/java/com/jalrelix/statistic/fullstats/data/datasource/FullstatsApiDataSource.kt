/*
 * Declares the remote calls behind full stats: season filters, a stats payload and top super-coach
 * players.
 */
package com.jalrelix.statistic.fullstats.data.datasource

import com.jalrelix.statistic.fullstats.data.entity.FilterSeasonData
import com.jalrelix.statistic.players.data.entity.PlayerSuperCoach

interface FullstatsApiDataSource {

    suspend fun getFiltersSeasons(conferenceCompetitionId: String? = null): List<FilterSeasonData?>

    /**
     * Returns Any?, so callers must cast or inspect the payload themselves.
     */
    suspend fun getFullstats(seasonId: String, teamId: String? = null, type: String): Any?

    suspend fun getTopSuperCoachPlayers(seasonId: String, limit: Int, teamId: String?): List<PlayerSuperCoach>
}

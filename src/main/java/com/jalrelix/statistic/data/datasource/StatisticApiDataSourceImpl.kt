/*
 * Implements three statistics data source interfaces with one StatisticApiService. Each method
 * makes a single call and returns the response's data field.
 */
package com.jalrelix.statistic.data.datasource

import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource

/**
 * The statistics data sources over the NBL1 API: its answers are the NBL1 shapes
 * (StatisticPlayerOneData, TeamOneData).
 */
class StatisticApiDataSourceImpl(
    private val service: StatisticApiService,
) : StatisticPlayersApiDataSource, FullstatsApiDataSource, StatisticComparisonApiDataSource {

    /**
     * Player leaders ask for the six fixed keys below, with a limit of five.
     */
    override suspend fun getStatsPlayers(seasonId: String): Any =
        service.getLeaders(seasonId, null, LEADERS, LEADERS_LIMIT).data

    override suspend fun getTopSuperCoachPlayers(seasonId: String, limit: Int, teamId: String?) =
        service.getTopSuperCoachPlayers(seasonId, limit, teamId).data

    override suspend fun getTeamsForPlayersStats(seasonId: String, conference: String?, division: String?): List<Any> =
        service.getTeams(seasonId, conference, division).data

    override suspend fun getFiltersSeasons(conferenceCompetitionId: String?) =
        service.getSeasons(conferenceCompetitionId).data

    /**
     * No limit is given here, and a null query value is left out of the request.
     */
    override suspend fun getFullstats(seasonId: String, teamId: String?, type: String): Any? =
        service.getLeaders(seasonId, teamId, type, null).data

    /**
     * A null season is passed through and, by the service's rule, left out of the query.
     */
    override suspend fun getTeams(season: String?, conferenceName: String?, divisionName: String?): Any =
        service.getTeams(season, conferenceName, divisionName).data

    private companion object {
        /**
         * Comma separated, as getLeaders expects for its statistics parameter.
         */
        const val LEADERS = "pointsPerGame,reboundsPerGame,assistsPerGame,blocksPerGame,stealsPerGame,pointsThreeMade"
        const val LEADERS_LIMIT = 5
    }
}

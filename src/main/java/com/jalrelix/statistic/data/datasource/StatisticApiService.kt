/*
 * Declares Retrofit GET endpoints for seasons, leaders, supercoach players and teams. Each is a
 * suspend call whose result is wrapped in Nbl1ApiResponse.
 */
package com.jalrelix.statistic.data.datasource

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.statistic.fullstats.data.entity.FilterSeasonData
import com.jalrelix.statistic.players.data.entity.PlayerSuperCoach
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The NBL1 statistics API; a null query value is left out.
 */
interface StatisticApiService {

    /**
     * The entries of the returned list are typed as nullable, so callers must handle null seasons.
     */
    @GET("statistics/seasons")
    suspend fun getSeasons(@Query("competitionId") competitionId: String?): Nbl1ApiResponse<List<FilterSeasonData?>>

    /** statistics: the feed keys to rank by, comma separated. */
    @GET("statistics/leaders")
    suspend fun getLeaders(
        @Query("seasonId") seasonId: String,
        @Query("teamId") teamId: String?,
        @Query("statistics") statistics: String,
        @Query("limit") limit: Int?,
    ): Nbl1ApiResponse<StatisticPlayerOneData>

    /**
     * limit is required here, unlike in getLeaders, while teamId may be left out.
     */
    @GET("statistics/supercoach")
    suspend fun getTopSuperCoachPlayers(
        @Query("seasonId") seasonId: String,
        @Query("limit") limit: Int,
        @Query("teamId") teamId: String?,
    ): Nbl1ApiResponse<List<PlayerSuperCoach>>

    /**
     * All three filters are optional; unlike the other endpoints, the season is nullable here.
     */
    @GET("statistics/teams")
    suspend fun getTeams(
        @Query("seasonId") seasonId: String?,
        @Query("conference") conference: String?,
        @Query("division") division: String?,
    ): Nbl1ApiResponse<List<TeamOneData>>
}

package com.jalrelix.data.datasource

import com.jalrelix.data.entity.NblOneTeamData
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The teams of the NBL1 feed and their matches (a Retrofit service at the NBL1 API address).
 */
interface NblOneTeamsApiDataSource {

    @GET("teams")
    suspend fun getTeams(
        @Query("division") division: String,
        @Query("conference") conferenceName: String?
    ): List<NblOneTeamData>

    /** The team's matches of the season, by date. */
    @GET("teams/{teamId}/matches")
    suspend fun getTeamFixtures(
        @Path("teamId") teamId: String,
        @Query("seasonId") seasonId: String?
    ): Nbl1ApiResponse<List<Nbl1MatchData>>
}

package com.jalrelix.data.datasource

import com.jalrelix.data.entity.NblOneTeamData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The teams of the NBL1 feed (a Retrofit service at the NBL1 API address).
 */
interface NblOneTeamsApiDataSource {

    @GET("teams")
    suspend fun getTeams(
        @Query("division") division: String,
        @Query("conference") conferenceName: String?
    ): List<NblOneTeamData>
}

package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface Nbl1CdnApiService {

    /** url is resolved against the CDN address setting. */
    @GET
    suspend fun getVideoUrl(@Url url: String): Nbl1ApiResponse<String?>?

    /** The season and career statistics of the team's players. */
    @GET("players/stats")
    suspend fun getTeamPlayersStats(@Query("teamId") teamId: String): Nbl1ApiResponse<List<NblOneTeamPlayerStatsData>>
}

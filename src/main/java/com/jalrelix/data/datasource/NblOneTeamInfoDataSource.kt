package com.jalrelix.data.datasource

import com.jalrelix.data.entity.NblOneImageData
import com.jalrelix.data.entity.NblOneTeamData
import com.jalrelix.data.entity.NblOneTeamSocialData
import com.jalrelix.data.entity.NblOneTeamStatsData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A team's details in the NBL1 feed (a Retrofit service at the NBL1 API address).
 */
interface NblOneTeamInfoDataSource {

    @GET("teams/{teamId}/images")
    suspend fun getTeamLogo(@Path("teamId") teamId: String): List<NblOneImageData>

    /** The team of that id (a list of one), narrowed to the division and conference when given. */
    @GET("teams")
    suspend fun getTeamHeader(
        @Query("teamId") teamId: String,
        @Query("division") division: String?,
        @Query("conference") conferenceName: String?
    ): List<NblOneTeamData>

    @GET("clubs/{clubDomain}/socials")
    suspend fun getTeamSocials(@Path("clubDomain") clubDomain: String): List<NblOneTeamSocialData>

    @GET("teams/{teamId}/stats")
    suspend fun getTeamStats(@Path("teamId") teamId: String, @Query("seasonId") seasonId: String): NblOneTeamStatsData
}

/*
 * Retrofit API that fetches per-player stats for one match, with the match id in the path and a
 * live flag as a query parameter.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.datasource

import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Nbl1MatchCenterBoxScoreApiDataSource {
    /**
     * Resolved against the Retrofit base URL as matches/<id>/players?isLive=true or false.
     */
    @GET("matches/{matchId}/players")
    suspend fun getPlayersMatchStats(
        @Path("matchId") matchId: String,
        @Query("isLive") isLive: Boolean,
    ): List<Nbl1PlayerMatchStatsData>
}

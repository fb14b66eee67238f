/*
 * Home feed access for NBL: NblHomeApiDataSourceImpl forwards each call to the Retrofit service,
 * maps getHomeMatches onto the service's getMatches, and answers the highlights source id itself.
 */
package com.jalrelix.home.nbl.data.datasource

import com.jalrelix.home.nbl.data.entity.HomeMediaData
import com.jalrelix.home.nbl.data.entity.HomeTeamStatsData
import com.jalrelix.match.nbl.data.entity.MatchData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NblHomeApiDataSource {
    fun getHighlightsContentSourceId(): String

    suspend fun getHeroes(): List<HomeMediaData>

    suspend fun getHighlights(): List<HomeMediaData>

    /**
     * dateFrom is sent as a query parameter next to seasonId, and neither may be null.
     */
    suspend fun getHomeMatches(seasonId: String, dateFrom: Long): List<MatchData>

    suspend fun getNews(page: Int, teamName: String?): List<HomeMediaData>

    suspend fun getTeamStats(teamId: String): HomeTeamStatsData
}

/**
 * The NBL feed's home endpoints (Retrofit).
 */
interface NblHomeApiService {
    @GET("nbl/heroes")
    suspend fun getHeroes(): List<HomeMediaData>

    @GET("nbl/highlights")
    suspend fun getHighlights(): List<HomeMediaData>

    @GET("nbl/matches")
    suspend fun getMatches(@Query("seasonId") seasonId: String, @Query("dateFrom") dateFrom: Long): List<MatchData>

    @GET("nbl/news")
    suspend fun getNews(@Query("page") page: Int, @Query("teamName") teamName: String?): List<HomeMediaData>

    /**
     * teamId fills the {id} path segment, which Retrofit URL-encodes.
     */
    @GET("nbl/teams/{id}/stats")
    suspend fun getTeamStats(@Path("id") teamId: String): HomeTeamStatsData
}

/**
 * Holds only the injected service and keeps no state of its own.
 */
class NblHomeApiDataSourceImpl(private val service: NblHomeApiService) : NblHomeApiDataSource {
    /**
     * Returns a fixed id without making any request.
     */
    override fun getHighlightsContentSourceId(): String = HIGHLIGHTS_CONTENT_SOURCE_ID

    override suspend fun getHeroes() = service.getHeroes()

    override suspend fun getHighlights() = service.getHighlights()

    override suspend fun getHomeMatches(seasonId: String, dateFrom: Long) = service.getMatches(seasonId, dateFrom)

    override suspend fun getNews(page: Int, teamName: String?) = service.getNews(page, teamName)

    override suspend fun getTeamStats(teamId: String) = service.getTeamStats(teamId)

    private companion object {
        const val HIGHLIGHTS_CONTENT_SOURCE_ID = "5001"
    }
}

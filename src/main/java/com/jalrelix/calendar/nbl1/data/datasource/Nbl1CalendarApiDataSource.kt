package com.jalrelix.calendar.nbl1.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The NBL1 API's matches (Retrofit).
 */
interface Nbl1CalendarApiDataSource {

    /**
     * Every match of the season, by date.
     */
    @GET("matches")
    suspend fun getSeasonMatches(@Query("seasonId") seasonId: String?): Nbl1ApiResponse<List<Nbl1MatchData>>
}

/*
 * A Retrofit interface that fetches one match by id from the matches/{id} endpoint as
 * Nbl1MatchData.
 */
package com.jalrelix.matchcenter.nbl1.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import retrofit2.http.GET
import retrofit2.http.Path

interface Nbl1MatchCenterApiDataSource {

    @GET("matches/{id}")
    suspend fun getMatch(@Path("id") id: String): Nbl1MatchData
}

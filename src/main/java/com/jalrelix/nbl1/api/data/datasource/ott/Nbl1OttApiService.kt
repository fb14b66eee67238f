/*
 * Retrofit endpoints of the video server, resolved by nbl1ApiModule against the OTT address
 * setting; each reply is read from its data envelope.
 */
package com.jalrelix.nbl1.api.data.datasource.ott

import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.video.data.entity.VideoData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface Nbl1OttApiService {

    @GET("videos")
    suspend fun getVideosGeneral(): Nbl1ApiResponse<List<VideoData>>

    /**
     * Retrofit leaves out any query parameter passed as null, so a null conference, content type,
     * team or metadata drops that filter.
     */
    @GET("videos/category")
    suspend fun getVideosByCategory(
        @Query("page") page: Int,
        @Query("conference") conference: String?,
        @Query("contentTypeId") contentTypeId: String?,
        @Query("teamVideoId") teamVideoId: String?,
        @Query("metadata") metadata: String?
    ): Nbl1ApiResponse<List<VideoData>>

    /**
     * page defaults to 1 when a Kotlin caller leaves it out.
     */
    @GET("videos/match")
    suspend fun getVideosByMatchId(
        @Query("matchId") matchId: String?,
        @Query("page") page: Int = 1
    ): Nbl1ApiResponse<List<VideoData>>

    @GET("videos/{id}")
    suspend fun getVideoById(@Path("id") id: String?): Nbl1ApiResponse<VideoData?>

    @GET("videos/game-of-week")
    suspend fun getVideosForGameOfWeek(
        @Query("conference") conference: String?,
        @Query("date") date: String?
    ): Nbl1ApiResponse<List<VideoData>>
}

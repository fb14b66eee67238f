package com.jalrelix.home.nbl1.data.datasource

import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.news_details.data.entity.NewsDetailsDataItemData
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The NBL1 API's news list (Retrofit), newest first, filtered by team and conference.
 */
interface Nbl1HomeApiDataSource {
    @GET("news")
    suspend fun getNews(
        @Query("page") page: Int,
        @Query("teamName") teamName: String?,
        @Query("conference") conference: String?,
    ): Nbl1ApiResponse<List<NewsDetailsDataItemData>>
}

/*
 * Retrofit endpoint for one news article; the reply body is read directly as NewsDetailsData, not
 * from a data envelope.
 */
package com.jalrelix.news_details.data.datasource

import com.jalrelix.news_details.data.entity.NewsDetailsData
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The NBL1 API's news articles (Retrofit).
 */
interface NewsApiDataSource {
    @GET("news/{id}")
    suspend fun getNewsDetails(@Path("id") id: String): NewsDetailsData
}

/*
 * Implements NewsRepository by fetching a news item by id from the API data source and mapping it
 * to the core entity.
 */
package com.jalrelix.news_details.data.repository

import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.core.repository.NewsRepository
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class NewsRepositoryImpl(
    private val bgDispatcher: CoroutineDispatcher,
    private val newsService: NewsApiDataSource,
    private val newsMapper: NewsDataMapper
) : NewsRepository {

    override suspend fun loadNewsDetails(id: String): NewsDetailsEntity {
        // Both the fetch and the mapping run on bgDispatcher, and the caller resumes on its own
        // context with the result. Any exception from getNewsDetails propagates to the caller
        // uncaught.
        return withContext(bgDispatcher) {
            val newsDetailsData: NewsDetailsData = newsService.getNewsDetails(id)
            newsMapper.mapNewsDetails(newsDetailsData)
        }
    }

}

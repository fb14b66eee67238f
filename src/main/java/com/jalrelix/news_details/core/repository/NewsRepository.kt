/*
 * Loads one news article, by its id, as a NewsDetailsEntity.
 */
package com.jalrelix.news_details.core.repository

import com.jalrelix.news_details.core.entity.NewsDetailsEntity

interface NewsRepository {
    suspend fun loadNewsDetails(id: String): NewsDetailsEntity
}

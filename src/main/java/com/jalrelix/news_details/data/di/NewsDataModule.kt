/*
 * Registers a Koin factory that builds the news repository from a qualified background dispatcher,
 * an injected API data source and a new mapper. Because the module is a getter, each read of
 * newsDataModule creates a new Module instance.
 */
package com.jalrelix.news_details.data.di

import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.news_details.core.repository.NewsRepository
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import com.jalrelix.news_details.data.repository.NewsRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.dsl.module

val newsDataModule: Module
    get() = module {
        // As a factory, every injection gets its own repository and its own mapper.
        factory<NewsRepository> {
            val backgroundDispatcher: CoroutineDispatcher = get(BG_DISPATCHER_QUALIFIER)
            val newsService: NewsApiDataSource = get()
            val newsMapper: NewsDataMapper = NewsDataMapper()

            NewsRepositoryImpl(
                backgroundDispatcher,
                newsService,
                newsMapper
            )
        }
    }

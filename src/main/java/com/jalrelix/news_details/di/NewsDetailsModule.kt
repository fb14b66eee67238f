/*
 * Wires the news details screen: a news API service at the NBL1 API address, a new analytics
 * object per request, and a view model per article id.
 */
package com.jalrelix.news_details.di

import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.ui.NewsAnalytics
import com.jalrelix.news_details.ui.NewsAnalyticsImpl
import com.jalrelix.news_details.ui.NewsDetailsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val newsDetailsModule = module {
    single<NewsApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    factory<NewsAnalytics> { NewsAnalyticsImpl() }
    // The id arrives through parametersOf in NewsDetailsFragment.
    viewModel { (id: String) -> NewsDetailsViewModel(id, get(), get()) }
}

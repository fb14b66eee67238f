/*
 * Registers the statistics screens with Koin. One StatisticApiService is built for the NBL1 API
 * URL and wrapped once by StatisticApiDataSourceImpl. That single object is handed to every view
 * model or repository that asks for the players, full stats or comparison data source. The players
 * repository, the UI mappers and the analytics are factories, so each injection gets a new
 * instance. The view models receive them through the viewModel definitions.
 */
package com.jalrelix.statistic.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.comparison.ui.ComparisonViewModel
import com.jalrelix.statistic.data.datasource.StatisticApiDataSourceImpl
import com.jalrelix.statistic.data.datasource.StatisticApiService
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalytics
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalyticsImpl
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper
import com.jalrelix.statistic.players.data.repository.StatisticPlayersRepositoryImpl
import com.jalrelix.statistic.players.ui.StatisticPlayersViewModel
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import com.jalrelix.statistic.teams.ui.StatisticTeamsViewModel
import com.jalrelix.statistic.ui.StatisticViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The statistics screens and their data (full stats' repository: getFullstatsDataModule).
 */
val statisticModule = module {
    single<StatisticApiService> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    // binds registers this one instance under the listed interfaces as well, so all three resolve
    // to the same data source object.
    single { StatisticApiDataSourceImpl(get()) } binds arrayOf(
        StatisticPlayersApiDataSource::class,
        FullstatsApiDataSource::class,
        StatisticComparisonApiDataSource::class,
    )
    // getOrNull passes null when no ConferencesRepository is registered instead of failing; the
    // data mapper is created here rather than resolved from Koin.
    factory { StatisticPlayersRepositoryImpl(get(), getOrNull<ConferencesRepository>(), StatisticPlayersDataMapper(), get()) }
    factory { StatisticPlayersUIMapper(get(), get()) }
    factory { FullstatsUIMapper(get(), get()) }
    // A new logging-only analytics object is made for each request.
    factory<StatisticFullstatsAnalytics> { StatisticFullstatsAnalyticsImpl() }
    viewModel { StatisticViewModel(get(), getOrNull()) }
    viewModel { StatisticPlayersViewModel(get(), get()) }
    viewModel { FullstatsViewModel(get(), get(), get(), getOrNull(), get()) }
    // The nullable second argument fills the ConferencesRepository? parameter; when it is null the
    // teams load runs without a conference or division filter.
    viewModel { StatisticTeamsViewModel(get(), getOrNull(), get(), get()) }
    viewModel { ComparisonViewModel(get(), get(), get(), get()) }
}

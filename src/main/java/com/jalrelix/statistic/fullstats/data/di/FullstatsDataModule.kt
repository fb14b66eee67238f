/*
 * Builds a Koin module that binds FullstatsRepository to FullstatsRepositoryImpl. Because of the
 * factory scope, each injection creates a new repository with its own new FullStatsDataMapper.
 */
package com.jalrelix.statistic.fullstats.data.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.fullstats.data.repository.FullstatsRepositoryImpl
import org.koin.dsl.module

fun getFullstatsDataModule() = module {
    factory<FullstatsRepository> {
        FullstatsRepositoryImpl(
            statisticApiDataSource = get(),
            statisticMapper = FullStatsDataMapper(),
            configRepository = get<ConfigRepository>(),
            conferencesRepository = getOrNull<ConferencesRepository>(),
            comparisonApiDataSource = get(),
        )
    }
}

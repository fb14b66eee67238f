/*
 * Koin wiring that binds the box score repository interface to the NBL1 implementation, whose API
 * data source comes from the container.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.di

import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.nbl1.data.mapper.Nbl1PlayerMatchStatsDataMapper
import com.jalrelix.matchcenter.boxscore.nbl1.data.repository.Nbl1MatchCenterBoxScoreRepositoryImpl
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new module instance.
 */
val nbl1MatchCenterBoxScoreDataModule
    get() = module {
        factory<MatchCenterBoxScoreRepository> {
            // A new mapper is created on each factory call rather than taken from Koin.
            Nbl1MatchCenterBoxScoreRepositoryImpl(get(), Nbl1PlayerMatchStatsDataMapper())
        }
    }

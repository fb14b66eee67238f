/*
 * Registers the NBL1 match-center repository in a Koin module under the generic
 * MatchCenterRepository type, keyed to Nbl1MatchDetailsTab. The factory builds a new
 * Nbl1MatchCenterRepositoryImpl on every resolution and pulls its six collaborators from the
 * container, so each of them must be bound in a loaded module or resolution fails at runtime.
 * Because the module is exposed through a getter, each access builds a fresh Module instance.
 */
package com.jalrelix.matchcenter.nbl1.data.di

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.nbl1.data.repository.Nbl1MatchCenterRepositoryImpl
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1MatchCenterDataModule: Module
    get() = module {
        factory<MatchCenterRepository<Nbl1MatchDetailsTab>> {
            Nbl1MatchCenterRepositoryImpl(
                get<ProfileRepository>(),
                get<ConfigRepository>(),
                get<Nbl1MatchCenterApiDataSource>(),
                get<Nbl1MatchCenterHeaderApiDataSource>(),
                get<Nbl1MatchDataMapper>(),
                get<VideoDataMapper>()
            )
        }
    }

/*
 * Koin wiring for NBL1 team data: the two Retrofit services are singletons built against the NBL1
 * API address, while data sources, mappers and repositories are factories, so each injection gets
 * a fresh object. Repositories receive their dependencies by type through get(), so every
 * constructor parameter type needs a binding in some loaded module.
 */
package com.jalrelix.data.di

import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSourceImpl
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.data.mapper.NblOneTeamInfoDataMapper
import com.jalrelix.data.mapper.NblOneTeamPlayerStatsDataMapper
import com.jalrelix.data.mapper.NblOneTeamsDetailsDataMapper
import com.jalrelix.data.mapper.TeamsOneDataMapper
import com.jalrelix.data.repository.NblOneTeamRoasterRepositoryImpl
import com.jalrelix.data.repository.NblOneTeamsDetailsRepositoryImpl
import com.jalrelix.data.repository.NblOneTeamsRepositoryImpl
import com.jalrelix.data.repository.NblOneTeamsScheduleRepositoryImpl
import com.jalrelix.data.repository.TeamsOneRepositoryImpl
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import com.jalrelix.teams.core.repository.TeamsRepository
import org.koin.dsl.module

val nblOneTeamsDataModule = module {
    // The two get() calls supply createApiService's first two arguments by type, and the same pair
    // serves both services.
    single<NblOneTeamsApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    single<NblOneTeamInfoDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    factory<NblOneTeamScheduleDataSource> { NblOneTeamScheduleDataSourceImpl(get(), get()) }
    factory { TeamsOneDataMapper() }
    // get() resolves the TeamsOneDataMapper factory above, giving a new instance each time.
    factory { NblOneTeamsDetailsDataMapper(get()) }
    factory { NblOneTeamInfoDataMapper() }
    factory { NblOneTeamPlayerStatsDataMapper() }
    factory<TeamsOneRepository> { TeamsOneRepositoryImpl(get(), get(), get(), get()) }
    factory<NblOneTeamsDetailsRepository> { NblOneTeamsDetailsRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    factory<TeamsRepository> { NblOneTeamsRepositoryImpl(get(), get()) }
    factory<TeamScheduleRepository> { NblOneTeamsScheduleRepositoryImpl(get(), get(), get(), get(), get()) }
    // Nbl1CdnApiService and ConferencesRepository have no binding in this module, so Koin must
    // find them in another loaded module or fail at injection.
    factory<TeamRoasterRepository> { NblOneTeamRoasterRepositoryImpl(get(), get(), get()) }
}

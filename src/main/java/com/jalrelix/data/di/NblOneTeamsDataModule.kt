package com.jalrelix.data.di

import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.data.mapper.TeamsOneDataMapper
import com.jalrelix.data.repository.TeamsOneRepositoryImpl
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import org.koin.dsl.module

val nblOneTeamsDataModule = module {
    single<NblOneTeamsApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    factory { TeamsOneDataMapper() }
    factory<TeamsOneRepository> { TeamsOneRepositoryImpl(get(), get(), get(), get()) }
}

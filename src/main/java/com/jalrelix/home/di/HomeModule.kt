/*
 * Koin wiring for the home feature: both Retrofit services are singletons at the NBL1 API address,
 * and the data source and repository are factories.
 */
package com.jalrelix.home.di

import com.jalrelix.home.core.repository.NblHomeRepository
import com.jalrelix.home.nbl.data.datasource.NblHomeApiDataSource
import com.jalrelix.home.nbl.data.datasource.NblHomeApiDataSourceImpl
import com.jalrelix.home.nbl.data.datasource.NblHomeApiService
import com.jalrelix.home.nbl.data.mapper.NblHomeDataMapper
import com.jalrelix.home.nbl.data.repository.NblHomeRepositoryImpl
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.dsl.module

val homeModule = module {
    single<NblHomeApiService> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    single<Nbl1HomeApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    factory<NblHomeApiDataSource> { NblHomeApiDataSourceImpl(get()) }
    // Takes eight arguments: the two mappers are built inline, so every repository gets new ones,
    // and the other six come from get() by type.
    factory<NblHomeRepository> {
        NblHomeRepositoryImpl(get(), get(), get(), NblHomeDataMapper(), get(), get(), VideoDataMapper(), get())
    }
}

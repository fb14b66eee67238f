/*
 * Koin module for the profile screen's data layer: one shared ProfileApiDataSource and a
 * ProfileScreenRepositoryImpl built from injected dependencies. Because profileScreenDataModule is
 * a getter, each read creates a new Module instance.
 */
package com.jalrelix.profile.screen.data.di

import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSource
import com.jalrelix.profile.screen.data.datasource.ProfileApiDataSourceImpl
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.data.repository.ProfileScreenRepositoryImpl

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val profileScreenDataModule
    get() = module {
        single<ProfileApiDataSource> {
            // The same nbl1ApiUrl goes to createApiService and to the data source. The two get()
            // calls resolve that function's first two arguments from the container.
            ProfileApiDataSourceImpl(createApiService(get(), get(), ServerSettings.nbl1ApiUrl), ServerSettings.nbl1ApiUrl)
        }
        // A factory builds a new repository on each injection. The dispatcher is looked up by
        // qualifier, so one must be registered under BG_DISPATCHER_QUALIFIER.
        factory<ProfileScreenRepository> {
            ProfileScreenRepositoryImpl(
                application = androidApplication(),
                profileRepository = get(),
                profileAccountDataSource = get(),
                profileApiDataSource = get(),
                configRepository = get(),
                bgDispatcher = get(BG_DISPATCHER_QUALIFIER),
            )
        }
    }

/*
 * Koin definitions for the NBL1 calendar. The API service is one shared instance, while the
 * repository, analytics and UI mapper are built anew for each request and handed to the view
 * model.
 */
package com.jalrelix.calendar.nbl1.di

import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.calendar.nbl1.data.repository.Nbl1CalendarRepositoryImpl
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarViewModel
import com.jalrelix.calendar.nbl1.ui.mapper.Nbl1CalendarUIMapper
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.calendar.ui.CalendarAnalyticsImpl
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.nbl1.api.di.createApiService
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val nbl1CalendarModule = module {
    single<Nbl1CalendarApiDataSource> { createApiService(get(), get(), ServerSettings.nbl1ApiUrl) }
    // Each injection gets a fresh repository with its own scope and selection.
    factory<CalendarRepository> {
        // The untyped get() calls resolve by parameter type; only the dispatcher needs its
        // qualifier to pick the background one.
        Nbl1CalendarRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get(BG_DISPATCHER_QUALIFIER))
    }
    factory<CalendarAnalytics> { CalendarAnalyticsImpl() }
    factory { Nbl1CalendarUIMapper(androidApplication(), get(), get()) }
    viewModel { Nbl1CalendarViewModel(get(), get(), get()) }
}

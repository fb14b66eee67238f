/*
 * Declares the Koin module for the UI layer, registering its mappers and the status bar view
 * model.
 */
package com.jalrelix.nbl.ui.di

import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.mapper.ErrorUIMapperImpl
import com.jalrelix.nbl.ui.mapper.LoaderUIMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * @return [Module] for `UI Layer`
 */
fun getUiModule(): Module =
    module {
        // Bound to the ErrorUIMapper interface, and each lookup builds a new instance;
        // androidApplication() needs Koin started with an Android context.
        factory<ErrorUIMapper> { ErrorUIMapperImpl(androidApplication()) }
        factory { LoaderUIMapper() }
        factory { BaseSceneMapper(androidApplication()) }
        factory { PaginationMapper() }

        // Kept per ViewModel owner rather than rebuilt on each lookup like the factories.
        viewModel {
            StatusBarViewModel()
        }
    }

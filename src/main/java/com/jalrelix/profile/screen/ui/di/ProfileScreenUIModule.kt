/*
 * Koin module that registers the profile screen's mapper and view models; the mapper is a factory,
 * so every resolution builds a new one with the application context.
 */
package com.jalrelix.profile.screen.ui.di

import com.jalrelix.profile.screen.ui.ProfileScreenViewModel
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoUIMapper
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoViewModel
import com.jalrelix.profile.screen.ui.inner.login.ProfileLoginViewModel
import com.jalrelix.profile.screen.ui.mapper.ProfileScreenUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileScreenUIModule = module {

    factory { ProfileScreenUIMapper(androidApplication()) }

    viewModel { ProfileScreenViewModel(get(), get()) }
    viewModel { ProfileLoginViewModel(get(), get(), get(), get()) }
    // ProfileInfoUIMapper is built inline here rather than resolved through get().
    viewModel { ProfileInfoViewModel(androidApplication(), ProfileInfoUIMapper(androidApplication()), get(), get()) }
}

/*
 * Koin module that wires the NBL1 profile preferences screen. A new analytics object is made on
 * each request. The view model is built from the repository, an NBL1 UI mapper and that analytics
 * object.
 */
package com.jalrelix.profile.preferences.nbl1.ui.di

import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import com.jalrelix.profile.preferences.nbl1.ui.NBL1ProfilePreferencesUIMapper
import com.jalrelix.profile.preferences.ui.ProfilePreferencesAnalytics
import com.jalrelix.profile.preferences.ui.ProfilePreferencesAnalyticsImpl
import com.jalrelix.profile.preferences.ui.ProfilePreferencesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val nbl1ProfilePreferencesUIModule = module {
    factory<ProfilePreferencesAnalytics> { ProfilePreferencesAnalyticsImpl() }
    viewModel {
        ProfilePreferencesViewModel(
            profilePreferencesRepository = get<ProfilePreferencesRepository>(),
            baseProfilePreferencesUIMapper = NBL1ProfilePreferencesUIMapper(androidApplication(), get<BaseSceneMapper>()),
            profilePreferencesAnalytics = get<ProfilePreferencesAnalytics>()
        )
    }
}

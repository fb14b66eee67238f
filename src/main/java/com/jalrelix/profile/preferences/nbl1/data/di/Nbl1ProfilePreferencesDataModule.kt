/*
 * Koin factory that gives each injection a new preferences repository built from the graph's
 * SharedPreferences, favourite teams source and config, with the NBL1 switches in enum order:
 * NEWS, then ALL_GAMES.
 */
package com.jalrelix.profile.preferences.nbl1.data.di

import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import com.jalrelix.profile.preferences.data.repository.ProfilePreferencesRepositoryImpl
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import org.koin.dsl.module

val nbl1ProfilePreferencesDataModule = module {
    factory<ProfilePreferencesRepository> {
        ProfilePreferencesRepositoryImpl(get(), get(), get(), Nbl1ProfilePreferenceNotificationType.values().toList())
    }
}

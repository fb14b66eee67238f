package com.jalrelix.preferences.data.di

import android.content.Context
import com.jalrelix.preferences.core.repository.PrefsRepository
import com.jalrelix.preferences.data.repository.PrefsRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The one SharedPreferences file of the app's small stores, and the preferences repository. */
val preferencesDataModule = module {
    single { androidContext().getSharedPreferences("nbl1_preferences", Context.MODE_PRIVATE) }
    single<PrefsRepository> { PrefsRepositoryImpl(get()) }
}

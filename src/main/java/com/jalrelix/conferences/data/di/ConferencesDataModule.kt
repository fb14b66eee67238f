/*
 * Registers one shared ConferencesRepositoryImpl in Koin, its config repository and preferences
 * taken from the graph.
 */
package com.jalrelix.conferences.data.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import org.koin.dsl.module

val conferencesDataModule = module {
    single<ConferencesRepository> { ConferencesRepositoryImpl(get(), get()) }
}

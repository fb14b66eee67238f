/*
 * Koin bindings for the data layer.
 */
package com.jalrelix.nbl.data.di

import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsPreferencesSource
import org.koin.dsl.binds
import org.koin.dsl.module

val nblDataModule = module {
    // One instance serves both interfaces, so inserts through FavoriteTeamsOneDatabaseSource reach
    // collectors of FavoriteTeamsDatabaseSource. The SharedPreferences and Gson are resolved from
    // the Koin graph.
    single { FavoriteTeamsPreferencesSource(get(), get()) } binds arrayOf(
        FavoriteTeamsOneDatabaseSource::class,
        FavoriteTeamsDatabaseSource::class
    )
}

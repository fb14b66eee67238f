/*
 * Registers profile data in Koin: one shared FirebaseAuth and data source wired into the
 * repository.
 */
package com.jalrelix.profile.data.di

import com.google.firebase.auth.FirebaseAuth
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.data.datasource.ProfileAccountDataSource
import com.jalrelix.profile.data.repository.ProfileRepositoryImpl
import org.koin.dsl.module

fun getProfileDataModule() = module {
    single { FirebaseAuth.getInstance() }
    single { ProfileAccountDataSource(get()) }
    // factory gives a new repository per injection, each using the same data source.
    factory<ProfileRepository> { ProfileRepositoryImpl(get()) }
}

/*
 * Build-flavour flags, and the Koin module that provides the background coroutine dispatcher under
 * BG_DISPATCHER_QUALIFIER.
 */
package com.jalrelix.nbl.core.di

import com.jalrelix.nbl1.BuildConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val IS_DEVELOPMENT: Boolean = BuildConfig.FLAVOR == "development"

/**
 * False only for a release build of the production flavour; any development or debug build gives
 * true.
 */
val IS_NOT_PRODUCTION_RELEASE: Boolean = !(BuildConfig.FLAVOR == "production" && BuildConfig.BUILD_TYPE == "release")

val BG_DISPATCHER_QUALIFIER: Qualifier = named("bg_dispatcher")

fun getCoreModule(): Module =
    module {
        // View models inject this qualifier to get Dispatchers.IO as their bgDispatcher.
        single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.IO }
    }

/*
 * Turns a navigation graph resource id into a Koin qualifier keyed by its decimal string.
 */
package com.jalrelix.navigation.ui.routers.di

import androidx.annotation.IdRes
import org.koin.core.qualifier.Qualifier

data class NavGraphQualifier(@param:IdRes val graphId: Int) : Qualifier {
    override val value: String get() = graphId.toString()
}

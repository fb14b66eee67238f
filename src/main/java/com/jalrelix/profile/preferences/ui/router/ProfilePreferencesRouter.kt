/*
 * Declares two navigation actions for preferences: one without input and one taking a URL.
 */
package com.jalrelix.profile.preferences.ui.router

interface ProfilePreferencesRouter {
    fun openTeamsFromProfilePreferences()
    fun openWebFromProfilePreferences(url: String)
}

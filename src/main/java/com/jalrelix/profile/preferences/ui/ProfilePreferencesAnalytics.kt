/*
 * Analytics contract reporting that preferences opened, under a screen-view name.
 */
package com.jalrelix.profile.preferences.ui

interface ProfilePreferencesAnalytics {
    fun openPreferences(screenView: String)
}

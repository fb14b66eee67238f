package com.jalrelix.profile.preferences.ui

import com.jalrelix.nbl.core.log

/**
 * Reports the preferences events as log lines.
 */
class ProfilePreferencesAnalyticsImpl : ProfilePreferencesAnalytics {
    override fun openPreferences(screenView: String) {
        log("openPreferences screenView=$screenView")
    }
}

package com.jalrelix.profile.preferences.core

import kotlinx.coroutines.flow.Flow

/**
 * The preferences kept on the device, and the addresses the info rows open. A notification type
 * is kept under its name.
 */
interface ProfilePreferencesRepository {
    fun observePreferences(): Flow<ProfilePreferencesEntity<Any>>

    fun setNotificationEnabled(type: Any, isEnabled: Boolean)

    fun setTeamNotificationEnabled(type: ProfilePreferencesEntity.TeamNotifications.Type, isEnabled: Boolean)

    /** These read the remote config: call them off the main thread. */
    fun getTermsUrl(): String?

    fun getPolicyUrl(): String?

    fun getFeedbackEmail(): String?
}

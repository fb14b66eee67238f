/*
 * Carries the team-notification state together with the callbacks for the favourite-team link, the
 * all-types switch and each of the three single-type switches.
 */
package com.jalrelix.profile.preferences.ui.entity

import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.TeamNotifications

data class ProfilePreferencesTeamNotificationsUI(
    val notifications: TeamNotifications,
    val onPickYourFavoriteTeamClicked: () -> Unit,
    val onTeamsNotificationChanged: (Boolean) -> Unit,
    val onTeamsStartOfTheGameNotificationChanged: (Boolean) -> Unit,
    val onTeamsEndEveryQuarterNotificationChanged: (Boolean) -> Unit,
    val onTeamsEndOfTheGameNotificationChanged: (Boolean) -> Unit,
)

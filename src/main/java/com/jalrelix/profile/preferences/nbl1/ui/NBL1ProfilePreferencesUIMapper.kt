/*
 * Turns NBL1 notification preference entities into list cells for the base preferences mapper,
 * producing one ProfilePreferencesNotificationCell per entity in the same order. Each cell carries
 * the entity's type and enabled flag, a title string resource chosen by type, the shared change
 * callback and the shared decoration. An empty list yields no cells.
 */
package com.jalrelix.profile.preferences.nbl1.ui

import android.app.Application
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.nbl1.ui.R
import com.jalrelix.profile.preferences.ui.BaseProfilePreferencesUIMapper
import com.jalrelix.profile.preferences.ui.cell.ProfilePreferencesNotificationCell
import com.jalrelix.profile.preferences.ui.entity.ProfilePreferencesNotificationUI

class NBL1ProfilePreferencesUIMapper(
    app: Application,
    baseSceneMapper: BaseSceneMapper,
) : BaseProfilePreferencesUIMapper<Nbl1ProfilePreferenceNotificationType>(
    app,
    baseSceneMapper,
) {

    override fun mapNotifications(
        notifications: List<ProfilePreferencesEntity.Notification<Nbl1ProfilePreferenceNotificationType>>,
        onNotificationChanged: (Nbl1ProfilePreferenceNotificationType, Boolean) -> Unit,
        decoration: ItemDecoration<Cell<*>>
    ): List<Cell<*>> {
        return notifications.map { notification ->
            ProfilePreferencesNotificationCell(
                data = ProfilePreferencesNotificationUI(
                    type = notification.type,
                    titleId = when (notification.type) {
                        Nbl1ProfilePreferenceNotificationType.NEWS -> R.string.profile_notifications_news
                        Nbl1ProfilePreferenceNotificationType.ALL_GAMES -> R.string.profile_notifications_game
                    },
                    isEnabled = notification.isEnabled,
                    onNotificationChanged = onNotificationChanged,
                ),
                decoration = decoration
            )
        }
    }
}

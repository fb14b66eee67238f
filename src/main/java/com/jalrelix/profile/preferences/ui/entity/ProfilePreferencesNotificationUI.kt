/*
 * Describes one notification toggle: its generic type key, title id, current state, and a callback
 * taking that type and a new enabled flag.
 */
package com.jalrelix.profile.preferences.ui.entity

data class ProfilePreferencesNotificationUI<TYPE>(
    val type: TYPE,
    val titleId: Int,
    val isEnabled: Boolean,
    val onNotificationChanged: (type: TYPE, isEnabled: Boolean) -> Unit,
)

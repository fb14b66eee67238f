/*
 * Carries one integer title id for an informational preferences item.
 */
package com.jalrelix.profile.preferences.ui.entity

data class ProfilePreferencesInfoUI(
    val titleId: Int,
)

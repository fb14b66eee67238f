/*
 * The two NBL1 notification switches; each constant's name ends its preference key.
 */
package com.jalrelix.profile.preferences.nbl1.core

enum class Nbl1ProfilePreferenceNotificationType {
    NEWS,
    ALL_GAMES,
}

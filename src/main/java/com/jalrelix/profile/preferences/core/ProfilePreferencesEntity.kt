package com.jalrelix.profile.preferences.core

/**
 * What the preferences page shows: a switch per notification type, the favourite team's
 * notifications and the info rows.
 */
data class ProfilePreferencesEntity<NOTIFICATION_TYPE>(
    val notifications: List<Notification<NOTIFICATION_TYPE>>,
    val teamNotifications: TeamNotifications,
    val info: List<Info>,
) {
    data class Notification<T>(val type: T, val isEnabled: Boolean)

    data class Info(val type: Type) {
        enum class Type { TERMS, SHARE, POLICY, RATE }
    }

    sealed class TeamNotifications {
        object NoFavoriteTeam : TeamNotifications()

        /**
         * The favourite team's notifications; all of them are on when each of the three is.
         */
        data class Team(val teamId: String, val enabledTypes: Set<Type>) : TeamNotifications() {
            fun isAllEnabled(): Boolean = enabledTypes.containsAll(Type.values().toList())
            fun isStartOfTheGameEnabled(): Boolean = Type.START_OF_THE_GAME in enabledTypes
            fun isEndOfEveryQuarterEnabled(): Boolean = Type.END_OF_EVERY_QUARTER in enabledTypes
            fun isEndOfTheGameEnabled(): Boolean = Type.END_OF_THE_GAME in enabledTypes
        }

        enum class Type { START_OF_THE_GAME, END_OF_EVERY_QUARTER, END_OF_THE_GAME }
    }
}

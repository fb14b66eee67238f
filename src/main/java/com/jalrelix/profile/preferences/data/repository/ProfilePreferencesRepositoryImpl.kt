/*
 * Stores the preferences page's switches as Boolean entries in SharedPreferences and merges them
 * with the favourite teams into one entity flow. observePreferences combines one key flow per
 * notification type, one per team type and the team list, so a change in any of them re-emits the
 * whole entity. The setters write the same keys those flows observe. The three getters read the
 * remote config on the caller's thread.
 */
package com.jalrelix.profile.preferences.data.repository

import android.content.SharedPreferences
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.utils.observeKey
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.Info
import com.jalrelix.profile.preferences.core.ProfilePreferencesEntity.TeamNotifications
import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Each switch is a Boolean in SharedPreferences (off until set); the team block follows the first
 * favourite team.
 */
class ProfilePreferencesRepositoryImpl(
    private val preferences: SharedPreferences,
    private val favoriteTeamsSource: FavoriteTeamsOneDatabaseSource,
    private val configRepository: ConfigRepository,
    private val notificationTypes: List<Any>,
) : ProfilePreferencesRepository {

    override fun observePreferences(): Flow<ProfilePreferencesEntity<Any>> {
        // combine emits only once every key flow has emitted, and keeps notificationTypes order;
        // for an empty list it never emits, so neither does observePreferences.
        val notifications = combine(notificationTypes.map { type ->
            preferences.observeKey(notificationKey(type)) {
                ProfilePreferencesEntity.Notification(type, preferences.getBoolean(notificationKey(type), false))
            }
        }) { it.toList() }
        // Each team type maps to itself when on and to null when off; with only START_OF_THE_GAME
        // on, the set is {START_OF_THE_GAME}.
        val teamTypes = combine(TeamNotifications.Type.values().map { type ->
            preferences.observeKey(teamKey(type)) { type.takeIf { preferences.getBoolean(teamKey(type), false) } }
        }) { it.filterNotNull().toSet() }
        // Only the first favourite team counts; an empty list gives NoFavoriteTeam.
        return combine(notifications, teamTypes, favoriteTeamsSource.getAll()) { notifications, teamTypes, teams ->
            ProfilePreferencesEntity(
                notifications = notifications,
                teamNotifications = teams.firstOrNull()?.let { TeamNotifications.Team(it.id, teamTypes) }
                    ?: TeamNotifications.NoFavoriteTeam,
                info = Info.Type.values().map(::Info),
            )
        }
    }

    override fun setNotificationEnabled(type: Any, isEnabled: Boolean) {
        preferences.edit().putBoolean(notificationKey(type), isEnabled).apply()
    }

    override fun setTeamNotificationEnabled(type: TeamNotifications.Type, isEnabled: Boolean) {
        preferences.edit().putBoolean(teamKey(type), isEnabled).apply()
    }

    override fun getTermsUrl(): String? = configRepository.getRemoteConfig().termsConditions

    override fun getPolicyUrl(): String? = configRepository.getRemoteConfig().privacyPolicy

    override fun getFeedbackEmail(): String? = configRepository.getRemoteConfig().emailShareFeedback

    /**
     * The key uses the type's toString, which for an enum is its name: NEWS becomes
     * profile_notification_NEWS, so renaming a constant loses its stored value.
     */
    private fun notificationKey(type: Any) = "profile_notification_$type"

    private fun teamKey(type: TeamNotifications.Type) = "profile_team_notification_$type"
}

/*
 * Keeps the selected conference in a state flow backed by preferences. The first read of
 * selectedConference, whether direct, through getSelectedConference or when observeConference
 * starts, looks up the stored name and division and caches the match. selectConference writes
 * preferences in the background and updates the flow at once, so collectors see the change
 * straight away.
 */
package com.jalrelix.conferences.data.repository

import android.content.SharedPreferences
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart

/**
 * The conferences are those of the remote config. The selection is stored as name and division;
 * without one the first conference is selected.
 */
class ConferencesRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val preferences: SharedPreferences
) : ConferencesRepository {

    private val selected = MutableStateFlow<ConferenceEntity?>(null)

    override val selectedConference: ConferenceEntity?
        get() = selected.value ?: readSelected().also { selected.value = it }

    override suspend fun getSelectedConference() = selectedConference

    override fun observeConference(): Flow<ConferenceEntity?> =
        selected.onStart { selectedConference }

    override suspend fun getConference(conferenceName: String, gender: String) =
        getConferences().firstOrNull {
            // Name and division are compared ignoring case; a conference with a null name never
            // matches.
            it.conferenceName.equals(conferenceName, ignoreCase = true) &&
                it.divisionType.name.equals(gender, ignoreCase = true)
        }

    /**
     * An empty list when the config has no conferences; getRemoteConfig waits for the load and
     * throws if it failed.
     */
    override fun getConferences() = configRepository.getRemoteConfig().conferences.orEmpty()

    override fun selectConference(conference: ConferenceEntity) {
        preferences.edit()
            .putString(KEY_NAME, conference.conferenceName)
            .putString(KEY_DIVISION, conference.divisionType.name)
            .apply()
        selected.value = conference
    }

    private fun readSelected(): ConferenceEntity? {
        val conferences = getConferences()
        val name = preferences.getString(KEY_NAME, null)
        val division = preferences.getString(KEY_DIVISION, null)
        // Both stored values must match exactly; with nothing stored, or a stored conference no
        // longer in the config, the first conference is chosen.
        return conferences.firstOrNull { it.conferenceName == name && it.divisionType.name == division }
            ?: conferences.firstOrNull()
    }

    companion object {
        private const val KEY_NAME = "selected_conference_name"
        private const val KEY_DIVISION = "selected_conference_division"
    }
}

package com.jalrelix.conferences.core.repository

import com.jalrelix.conferences.core.entity.ConferenceEntity
import kotlinx.coroutines.flow.Flow

interface ConferencesRepository {

    /** The selected conference, null while there is none (no conferences in the config). */
    val selectedConference: ConferenceEntity?

    suspend fun getSelectedConference(): ConferenceEntity?

    fun observeConference(): Flow<ConferenceEntity?>

    /** The conference of that name and division (gender: a DivisionType name, any case). */
    suspend fun getConference(conferenceName: String, gender: String): ConferenceEntity?

    fun getConferences(): List<ConferenceEntity>

    /** Selects the conference; the choice is kept across starts. */
    fun selectConference(conference: ConferenceEntity)
}

package com.jalrelix.conferences.core.entity

import java.io.Serializable

/**
 * One conference of one division; videoId is the conference's filter of the OTT video feed.
 */
data class ConferenceEntity(
    val conferenceName: String?,
    val divisionType: DivisionType,
    val competitionId: String?,
    val seasonId: String?,
    val videoId: String?
) : Serializable {

    enum class DivisionType {
        MEN,
        WOMEN
    }
}

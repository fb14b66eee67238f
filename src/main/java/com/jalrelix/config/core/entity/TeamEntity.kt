package com.jalrelix.config.core.entity

import com.jalrelix.conferences.core.entity.ConferenceEntity
import java.io.Serializable

/**
 * A team of the remote config. color is a colour int (parsed from the config's "#RRGGBB").
 */
data class TeamEntity(
    val id: String,
    val tag: String?,
    val name: String,
    val conferenceName: String?,
    val division: ConferenceEntity.DivisionType,
    val logo: String?,
    val color: Int?
) : Serializable

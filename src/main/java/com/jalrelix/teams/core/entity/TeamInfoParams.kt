package com.jalrelix.teams.core.entity

import java.io.Serializable

/**
 * The team a team details page shows; divisionName is a DivisionType name.
 */
data class TeamInfoParams(
    val teamId: String,
    val teamName: String,
    val conferenceName: String?,
    val divisionName: String
) : Serializable

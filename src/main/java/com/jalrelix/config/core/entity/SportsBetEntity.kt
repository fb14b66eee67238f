package com.jalrelix.config.core.entity

import java.io.Serializable

/**
 * teamNames maps a team id to the team name the betting feed uses.
 */
data class SportsBetEntity(
    val matchBettingUrl: String?,
    val matchBettingDescription: String?,
    val safeBettingMessageEnabled: Boolean?,
    val teamNames: Map<String, String>?
) : Serializable {

    fun getTeamNameById(teamId: String?): String? = teamNames?.get(teamId)
}

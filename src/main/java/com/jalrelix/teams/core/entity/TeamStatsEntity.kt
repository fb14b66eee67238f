package com.jalrelix.teams.core.entity

/**
 * A team's season statistics per game, with its name and club domain as the statistics feed gives
 * them.
 */
data class TeamStatsEntity(
    val teamName: String?,
    val clubDomain: String?,
    val pointsPerGame: Float?,
    val reboundsPerGame: Float?,
    val assistsPerGame: Float?
)

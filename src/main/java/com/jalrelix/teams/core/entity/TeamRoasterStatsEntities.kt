package com.jalrelix.teams.core.entity

/** A player's figures per game in the current season. */
data class TeamRoasterStatsEntity(
    val points: Double,
    val assists: Double,
    val rebounds: Double,
    val fieldGoals: Double
)

/** A player's rows, one per season (the current season, then the career). */
data class TeamRoasterFullStatsEntity(
    val seasonStats: List<TeamRoasterSeasonStatsEntity>
)

data class TeamRoasterSeasonStatsEntity(
    val season: String,
    val year: String?,
    val total: TeamRoasterSeasonTotalEntity,
    val average: TeamRoasterSeasonAverageEntity
)

package com.jalrelix.matchcenter.boxscore.core.entity

import com.jalrelix.match.core.entity.TeamEntity

/**
 * The box score: each known team of the match, home first, with its players' statistics.
 */
data class TeamsPlayersMatchStatsEntity(
    val teams: List<TeamPlayersMatchStatsEntity>,
)

data class TeamPlayersMatchStatsEntity(
    val team: TeamEntity,
    val players: List<PlayerMatchStatsEntity>,
)

/**
 * One player's line; minutes are in seconds and percentages from 0 to 100.
 */
data class PlayerMatchStatsEntity(
    val personId: String?,
    val fullName: String?,
    val jersey: String?,
    val playingPosition: String?,
    val minutes: Long?,
    val points: Int?,
    val reboundsTotal: Int?,
    val assists: Int?,
    val steals: Int?,
    val blocks: Int?,
    val superCoach: Int?,
    val fieldGoalsMade: Int?,
    val fieldGoalsAttempted: Int?,
    val fieldGoalsPercentage: Float,
    val twoPointersMade: Int?,
    val twoPointersAttempted: Int?,
    val twoPointersPercentage: Float,
    val threePointersMade: Int?,
    val threePointersAttempted: Int?,
    val threePointersPercentage: Float,
    val freeThrowsMade: Int?,
    val freeThrowsAttempted: Int?,
    val freeThrowsPercentage: Float,
    val reboundsOffensive: Int?,
    val reboundsDefensive: Int?,
    val turnovers: Int?,
    val foulsPersonal: Int?,
    val plusMinusPoints: Int?,
)

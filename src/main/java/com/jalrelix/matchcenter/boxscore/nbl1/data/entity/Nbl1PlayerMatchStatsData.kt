package com.jalrelix.matchcenter.boxscore.nbl1.data.entity

/**
 * A player's statistics in one match (Gson): minutes is an ISO-8601 duration ("PT25M30S") and the
 * percentages are decimal strings ("45.5").
 */
data class Nbl1PlayerMatchStatsData(
    val personId: String?,
    val teamId: String?,
    val fullName: String?,
    val jersey: String?,
    val playingPosition: String?,
    val minutes: String?,
    val points: Int?,
    val reboundsTotal: Int?,
    val assists: Int?,
    val steals: Int?,
    val blocks: Int?,
    val superCoach: Int?,
    val fieldGoalsMade: Int?,
    val fieldGoalsAttempted: Int?,
    val fieldGoalsPercentage: String?,
    val twoPointersMade: Int?,
    val twoPointersAttempted: Int?,
    val twoPointersPercentage: String?,
    val threePointersMade: Int?,
    val threePointersAttempted: Int?,
    val threePointersPercentage: String?,
    val freeThrowsMade: Int?,
    val freeThrowsAttempted: Int?,
    val freeThrowsPercentage: String?,
    val reboundsOffensive: Int?,
    val reboundsDefensive: Int?,
    val turnovers: Int?,
    val foulsPersonal: Int?,
    val plusMinusPoints: Int?,
)

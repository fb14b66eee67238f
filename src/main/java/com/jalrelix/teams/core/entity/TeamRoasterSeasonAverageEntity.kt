/*
 * Holds a roster entry's season averages as an immutable value. Every field is nullable, so a
 * missing statistic stays null.
 */
package com.jalrelix.teams.core.entity

/**
 * games, minutes and pointsDiff are String rather than Double, so they need parsing before any
 * arithmetic.
 */
data class TeamRoasterSeasonAverageEntity(
    val games: String?,
    val minutes: String?,
    val points: Double?,
    val rebounds: Double?,
    val assists: Double?,
    val steals: Double?,
    val blocks: Double?,
    val fieldsGoals: Double?,
    val twoPointers: Double?,
    val threePointers: Double?,
    val freeThrows: Double?,
    val reboundsOffensive: Double?,
    val reboundsDefensive: Double?,
    val turnovers: Double?,
    val pointsDiff: String?,
    val sc: Double?,
)

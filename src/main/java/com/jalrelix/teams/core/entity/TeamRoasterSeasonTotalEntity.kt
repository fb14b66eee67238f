/*
 * Holds a roster entry's season totals as an immutable value, with made and attempted counts in
 * separate nullable fields.
 */
package com.jalrelix.teams.core.entity

/**
 * Every count except sc is a String. A ratio such as a shooting rate needs both the made field and
 * its Attempt field parsed first.
 */
data class TeamRoasterSeasonTotalEntity(
    val games: String?,
    val minutes: String?,
    val points: String?,
    val rebounds: String?,
    val assists: String?,
    val steals: String?,
    val blocks: String?,
    val fieldsGoals: String?,
    val fieldsGoalsAttempt: String?,
    val twoPointers: String?,
    val twoPointersAttempt: String?,
    val threePointers: String?,
    val threePointersAttempt: String?,
    val freeThrows: String?,
    val freeThrowsAttempt: String?,
    val reboundsOffensive: String?,
    val reboundsDefensive: String?,
    val turnovers: String?,
    val pointsDiff: String?,
    val sc: Int?,
)

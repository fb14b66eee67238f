/*
 * Holds one leader's averages, team and SuperCoach figures, all nullable, so a value the source
 * lacks stays null; teamLogo defaults to null.
 */
package com.jalrelix.statistic.players.core.entity

data class PlayerEntity(
    val id: String?,
    val name: String?,
    val image: String?,
    val assistsAverage: Float?,
    val blocksAverage: Float?,
    val pointsAverage: Float?,
    val reboundsTotalAverage: Float?,
    val stealsAverage: Float?,
    val threePointersMadeAverage: Float?,
    val teamId: String?,
    val teamName: String?,
    val teamLogo: String? = null,
    val superCoach: Int?,
    val superCoachAverage: Double?,
)

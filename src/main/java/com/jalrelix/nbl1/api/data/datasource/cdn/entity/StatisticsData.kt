package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

/**
 * Statistics of the CDN feed: totals, figures per game and percentages; minutes are ISO-8601
 * durations ("PT25M30S").
 */
data class StatisticsData(
    @SerializedName("games") val games: Int?,
    @SerializedName("minutes") val minutes: String?,
    @SerializedName("minutesPerGame") val minutesPerGame: String?,
    @SerializedName("points") val points: Float?,
    @SerializedName("rebounds") val rebounds: Float?,
    @SerializedName("assists") val assists: Float?,
    @SerializedName("steals") val steals: Float?,
    @SerializedName("blocks") val blocks: Float?,
    @SerializedName("fieldGoalsMade") val fieldGoalsMade: Float?,
    @SerializedName("fieldGoalsAttempted") val fieldGoalsAttempted: Float?,
    @SerializedName("pointsTwoMade") val pointsTwoMade: Float?,
    @SerializedName("pointsTwoAttempted") val pointsTwoAttempted: Float?,
    @SerializedName("pointsThreeMade") val pointsThreeMade: Float?,
    @SerializedName("pointsThreeAttempted") val pointsThreeAttempted: Float?,
    @SerializedName("freeThrowsMade") val freeThrowsMade: Float?,
    @SerializedName("freeThrowsAttempted") val freeThrowsAttempted: Float?,
    @SerializedName("reboundsOffensive") val reboundsOffensive: Float?,
    @SerializedName("reboundsDefensive") val reboundsDefensive: Float?,
    @SerializedName("turnovers") val turnovers: Float?,
    @SerializedName("plusMinus") val plusMinus: String?,
    @SerializedName("pointsPerGame") val pointsPerGame: Float?,
    @SerializedName("reboundsPerGame") val reboundsPerGame: Float?,
    @SerializedName("assistsPerGame") val assistsPerGame: Float?,
    @SerializedName("stealsPerGame") val stealsPerGame: Float?,
    @SerializedName("blocksPerGame") val blocksPerGame: Float?,
    @SerializedName("fieldGoalsPercentage") val fieldGoalsPercentage: Float?,
    @SerializedName("pointsTwoPercentage") val pointsTwoPercentage: Float?,
    @SerializedName("pointsThreePercentage") val pointsThreePercentage: Float?,
    @SerializedName("freeThrowsPercentage") val freeThrowsPercentage: Float?,
    @SerializedName("reboundsOffensivePerGame") val reboundsOffensivePerGame: Float?,
    @SerializedName("reboundsDefensivePerGame") val reboundsDefensivePerGame: Float?,
    @SerializedName("turnoversPerGame") val turnoversPerGame: Float?
)

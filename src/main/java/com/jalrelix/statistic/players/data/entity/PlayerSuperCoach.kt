/*
 * One player entry returned by getTopSuperCoachPlayers: ids, team, games played, total and average
 * score, and an optional image.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class PlayerSuperCoach(
    @SerializedName("personId")
    val personId: String,
    @SerializedName("personName")
    val personName: String,
    @SerializedName("teamId")
    val teamId: String,
    @SerializedName("gamesPlayed")
    val gamesPlayed: Long,
    @SerializedName("totalSCScore")
    val superCoach: Long,
    @SerializedName("averageSCScore")
    val superCoachAverage: Double,
    @SerializedName("image")
    val image: Image?,
)

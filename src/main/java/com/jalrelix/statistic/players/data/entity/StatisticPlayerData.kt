/*
 * Holds one player's statistics record as parsed by Gson. Each @SerializedName ties a property to
 * its JSON key, with per-game averages kept as nullable floats, so any key the JSON lacks leaves
 * its property null.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class StatisticPlayerData(
    @SerializedName("defaultPlayingPosition")
    val defaultPlayingPosition: String? = null,
    @SerializedName("personId")
    val personId: String? = null,
    @SerializedName("personName")
    val personName: String? = null,
    @SerializedName("sAssistsAverage")
    val sAssistsAverage: Float? = null,
    @SerializedName("sBlocksAverage")
    val sBlocksAverage: Float? = null,
    @SerializedName("sPointsAverage")
    val sPointsAverage: Float? = null,
    @SerializedName("sReboundsTotalAverage")
    val sReboundsTotalAverage: Float? = null,
    @SerializedName("sStealsAverage")
    val sStealsAverage: Float? = null,
    @SerializedName("sThreePointersMadeAverage")
    val sThreePointersMadeAverage: Float? = null,
    @SerializedName("teamId")
    val teamId: String? = null,
    @SerializedName("teamName")
    val teamName: String? = null,
    @SerializedName("images")
    val images: ImagesData? = null,
    @Transient
    var superCoach: Int? = null,
    @Transient
    var superCoachAverage: Double? = null,
)

/*
 * Gson wrapper for the JSON "data" list of player statistics; the list stays null when it is
 * missing.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class NblStatisticPlayerData(
    @SerializedName("data")
    val data: List<StatisticPlayerData>? = null
)

package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneDetailsData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneStatisticsData

/**
 * A team of an NBL1 season as the statistics feed gives it, with its players' statistics per game.
 */
data class TeamOneData(
    @SerializedName("teamId") val teamId: String? = null,
    @SerializedName("nameFull") val nameFull: String? = null,
    @SerializedName("primaryColor") val primaryColor: String? = null,
    @SerializedName("conferenceName") val conferenceName: String? = null,
    @SerializedName("division") val division: String? = null,
    @SerializedName("images") val images: List<StatisticPlayerOneDetailsData.ImageData>? = null,
    @SerializedName("statistics") val statistics: StatisticPlayerOneStatisticsData? = null,
)

package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

/**
 * A player's statistics of one season of the CDN feed; seasonId "career" holds the career.
 */
data class NblOneTeamPlayerStatsData(
    @SerializedName("personId") val personId: String?,
    @SerializedName("playerName") val playerName: String?,
    @SerializedName("seasonId") val seasonId: String?,
    @SerializedName("statistics") val statistics: StatisticsData?
)

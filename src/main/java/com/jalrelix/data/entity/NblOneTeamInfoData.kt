package com.jalrelix.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticsData

/** A social link of a club. */
data class NblOneTeamSocialData(
    @SerializedName("name") val name: String?,
    @SerializedName("url") val url: String?
)

/** A team's statistics of one season. */
data class NblOneTeamStatsData(
    @SerializedName("teamName") val teamName: String?,
    @SerializedName("clubDomain") val clubDomain: String?,
    @SerializedName("statistics") val statistics: StatisticsData?
)

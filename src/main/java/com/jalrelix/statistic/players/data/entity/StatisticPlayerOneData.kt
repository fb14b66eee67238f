package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The NBL1 leaders response: for each statistic asked for (its feed key, "pointsPerGame",
 * "points", …), the players ranked by it.
 */
class StatisticPlayerOneData : HashMap<String, List<StatisticPlayerOneItemData>>() {
    val pointsPerGame get() = get("pointsPerGame")
    val reboundsPerGame get() = get("reboundsPerGame")
    val assistsPerGame get() = get("assistsPerGame")
    val blocksPerGame get() = get("blocksPerGame")
    val stealsPerGame get() = get("stealsPerGame")
    val pointsThreeMade get() = get("pointsThreeMade")
}

data class StatisticPlayerOneItemData(
    @SerializedName("personId") val personId: String? = null,
    @SerializedName("playerDetails") val playerDetails: StatisticPlayerOneDetailsData? = null,
    @SerializedName("statistics") val statistics: StatisticPlayerOneStatisticsData? = null,
    @SerializedName("teamId") val teamId: String? = null,
    @SerializedName("teamDetails") val teamDetails: StatisticPlayerOneDetailsData? = null,
)

/**
 * The name and images of a player or a team; url is the player's page.
 */
data class StatisticPlayerOneDetailsData(
    @SerializedName("nameFull") val nameFull: String? = null,
    @SerializedName("images") val images: List<ImageData>? = null,
    @SerializedName("url") val url: String? = null,
) {
    data class ImageData(@SerializedName("url") val url: String? = null)
}

/**
 * A player's (or team's) statistics by their feed keys: totals ("points"), per game
 * ("pointsPerGame") and percentages ("fieldGoalsPercentage").
 */
class StatisticPlayerOneStatisticsData : HashMap<String, Float?>() {
    val assistsPerGame get() = get("assistsPerGame")
    val blocksPerGame get() = get("blocksPerGame")
    val pointsPerGame get() = get("pointsPerGame")
    val reboundsPerGame get() = get("reboundsPerGame")
    val stealsPerGame get() = get("stealsPerGame")
    val threePointersMade get() = get("pointsThreeMade")
}

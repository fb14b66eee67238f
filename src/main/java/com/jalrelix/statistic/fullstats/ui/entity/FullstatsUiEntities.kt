package com.jalrelix.statistic.fullstats.ui.entity

/**
 * A ranked row of full stats; url is the player's page.
 */
data class FullStatisticPlayerUi(
    val rank: String,
    val id: String?,
    val name: String,
    val teamName: String?,
    val value: String,
    val url: String?,
)

/** competitonId: the season's competition id, the seasonId of the statistics API. */
data class SeasonUI(val competitonId: String?, val seasonName: String?)

/** name: the StatisticType name ("SUPER_COACH"), title: what the user reads. */
data class StatisticTypeUi(val title: String?, val name: String)

data class TeamUI(val id: String?, val name: String)

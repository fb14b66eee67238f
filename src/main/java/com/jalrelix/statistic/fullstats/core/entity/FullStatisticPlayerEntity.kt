package com.jalrelix.statistic.fullstats.core.entity

/**
 * A player ranked for one statistic: value is that statistic, statistics all of the player's by
 * their keys.
 */
data class FullStatisticPlayerEntity(
    val id: String?,
    val name: String?,
    val teamId: String?,
    val teamName: String?,
    val url: String?,
    val value: Float?,
    val statistics: Map<String, Float?>,
)

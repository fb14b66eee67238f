package com.jalrelix.statistic.fullstats.core.entity

import com.jalrelix.config.core.entity.TeamEntity

/**
 * What full stats can be filtered by: the teams and the seasons (id: the season's competition id).
 */
data class FilterEntity(
    val teams: List<TeamEntity>,
    val seasons: List<Season>,
) {
    data class Season(val id: String, val name: String)
}

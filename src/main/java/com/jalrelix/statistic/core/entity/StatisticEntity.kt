package com.jalrelix.statistic.core.entity

import com.jalrelix.statistic.fullstats.core.entity.FilterEntity

/**
 * The statistics of a conference: its seasons and the tabs shown, none when it has no season.
 */
data class StatisticEntity(
    val tabs: List<Tab>,
    val seasons: List<FilterEntity.Season>,
) {
    /**
     * The ordinal is the page id, so the order stays.
     */
    enum class Tab {
        PLAYERS,
        TEAMS,
        COMPARISON,
    }
}

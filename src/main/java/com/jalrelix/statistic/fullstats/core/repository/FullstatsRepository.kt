/*
 * Declares the full-stats operations: loading filter data, optionally for a chosen season, and
 * fetching player rows by season, optional team, type and average flag.
 */
package com.jalrelix.statistic.fullstats.core.repository

import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType

interface FullstatsRepository {

    suspend fun getFilterData(selectedSeason: String? = null): FilterEntity

    suspend fun getFullstats(
        seasonId: String,
        teamId: String?,
        type: String,
        isAvarage: Boolean
    ): List<FullStatisticPlayerEntity>

    /**
     * Not suspend, unlike the other two, so callers get the types synchronously.
     */
    fun getStatisticTypes(): List<StatisticType>
}

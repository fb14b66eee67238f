/*
 * Serves the players view model's request for a season's leaders by handing the season to
 * loadStatisticPlayers. The dependencies are internal rather than private, so they can be read
 * anywhere in the module.
 */
package com.jalrelix.statistic.players.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper

/**
 * The leaders of a season, one group per statistic (see loadStatisticPlayers).
 */
class StatisticPlayersRepositoryImpl(
    internal val statisticApiDataSource: StatisticPlayersApiDataSource,
    internal val conferencesRepository: ConferencesRepository?,
    internal val statisticMapper: StatisticPlayersDataMapper,
    internal val configRepository: ConfigRepository,
) {
    /**
     * Entries of the returned list may be null.
     */
    suspend fun getStatisticPlayers(season: String): List<StatisticPlayersEntity?> = loadStatisticPlayers(season)
}

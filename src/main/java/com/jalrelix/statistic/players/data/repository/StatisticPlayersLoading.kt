/*
 * Loads a season's player statistics on the repository and chooses how to map them by the runtime
 * type that the data source returns. StatisticPlayerOneData is paired with teams filtered by the
 * selected conference and division, then mapped by mapStatisticPlayersOne. Any other result is
 * treated as a keyed map. A SUPER_COACH group of the top five players is added to it, and it is
 * mapped together with the remote config.
 */
package com.jalrelix.statistic.players.data.repository

import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.data.entity.NblStatisticPlayerData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData

@Suppress("IMPLICIT_NULLABLE_USAGE_IN_TYPE_PARAMETER_WARNING")
internal suspend fun StatisticPlayersRepositoryImpl.loadStatisticPlayers(
    season: String,
): List<StatisticPlayersEntity?> {
    return when (val statsPlayers = statisticApiDataSource.getStatsPlayers(season)) {
        is StatisticPlayerOneData -> {
            // With no conferences repository or no selected conference, both conferenceName and
            // divisionName are null when passed to the data source.
            val selectedConference = conferencesRepository?.getSelectedConference()
            val conferenceName = selectedConference?.conferenceName
            val divisionName = selectedConference?.divisionType?.name
            val teams = statisticApiDataSource.getTeamsForPlayersStats(
                season,
                conferenceName,
                divisionName,
            ) as List<TeamOneData>

            statisticMapper.mapStatisticPlayersOne(
                statsPlayers = statsPlayers,
                teams = teams,
            )
        }
        else -> {
            val statsPlayersMap = (statsPlayers as LinkedTreeMap<String, NblStatisticPlayerData>)
            // Up to 500 players are requested, sorted by superCoach from highest to lowest, and
            // the first five are kept. If fewer come back, the group is smaller.
            val topCoaches = statisticApiDataSource.getTopSuperCoachPlayers(season, 500).sortedByDescending { it.superCoach }
                .take(5)
            // Only these five fields are set on each converted player.
            val topCoachesData = topCoaches.map { topCoach ->
                StatisticPlayerData(
                    superCoach = topCoach.superCoach.toInt(),
                    superCoachAverage = topCoach.superCoachAverage,
                    personId = topCoach.personId,
                    personName = topCoach.personName,
                    teamId = topCoach.teamId,
                )
            }
            // The top super coach players are added as an extra statistic group
            statsPlayersMap["SUPER_COACH"] = NblStatisticPlayerData(
                data = topCoachesData,
            )

            // The map was changed in place, so SUPER_COACH becomes one more entry, placed
            // according to the map's insertion order. It turns into a non-null group only if some
            // Type name occurs in "super_coach".
            statisticMapper.mapStatisticPlayers(
                statsPlayers = statsPlayersMap,
                remoteConfig = configRepository.getRemoteConfig(),
            )
        }
    }
}

/*
 * Converts two shapes of player statistics into StatisticPlayersEntity groups, one group per
 * statistic kind. mapStatisticPlayers reads a keyed map, takes each group's kind from its key and
 * its logo and color from the remote config teams. mapStatisticPlayersOne reads six fixed per-game
 * lists from one object and passes each to getStatOne, which takes the color from a team list. In
 * both paths the team is the one of the first player in the group. A group with no players becomes
 * a null element in the first path and is left out in the second.
 */
package com.jalrelix.statistic.players.data.mapper

import android.graphics.Color
import com.google.gson.internal.LinkedTreeMap
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.players.core.entity.PlayerEntity
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.data.entity.NblStatisticPlayerData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneItemData

class StatisticPlayersDataMapper {

    fun mapStatisticPlayers(
        statsPlayers: LinkedTreeMap<String, NblStatisticPlayerData>,
        remoteConfig: RemoteConfigEntity,
    ): List<StatisticPlayersEntity?> {
        // Each map entry yields exactly one element, so the result is as long as the map and
        // callers must handle null entries.
        return statsPlayers.map { entry ->
            val playersData = entry.value.data
            // A null data list leaves playersList null, which makes this entry's element null
            // further down.
            val playersList = playersData?.map { playerData ->
                PlayerEntity(
                    id = playerData.personId,
                    name = playerData.personName,
                    image = playerData.images?.photo?.image?.url,
                    assistsAverage = playerData.sAssistsAverage,
                    blocksAverage = playerData.sBlocksAverage,
                    pointsAverage = playerData.sPointsAverage,
                    reboundsTotalAverage = playerData.sReboundsTotalAverage,
                    stealsAverage = playerData.sStealsAverage,
                    threePointersMadeAverage = playerData.sThreePointersMadeAverage,
                    teamId = playerData.teamId,
                    teamName = playerData.teamName,
                    superCoach = playerData.superCoach,
                    superCoachAverage = playerData.superCoachAverage,
                )
            }

            // The statistic type is taken from the first type whose name occurs in the map key
            val type = StatisticPlayersEntity.Type
                .values()
                .firstOrNull {
                    // Matching ignores case and only needs a substring, so the order of
                    // Type.values() decides which type wins. For example, the key "sPointsAverage"
                    // becomes "spointsaverage", which contains "points" and so matches POINTS. A
                    // key that contains no type name gives a null type.
                    entry.key.lowercase()
                        .contains(it.name.lowercase())
                }
            // If no configured team has this id, or the list is empty, team is null and so are
            // logo and color.
            val teamId = playersList?.firstOrNull()?.teamId
            val team = remoteConfig.teams.firstOrNull { team -> team.id == teamId }

            // The group needs both a known type and at least one player. isNullOrEmpty being false
            // means the list is not null, which is what makes the !! below hold.
            if (type != null && playersList.isNullOrEmpty().not()) {
                StatisticPlayersEntity(
                    players = playersList!!,
                    logo = team?.logo,
                    color = team?.color,
                    type = type,
                )
            } else {
                null
            }
        }
    }

    /**
     * The lists are checked in this fixed order: POINTS, REBOUNDS, ASSISTS, BLOCKS, STEALS,
     * POINTERS. Missing or empty lists are skipped, so the result has between 0 and 6 elements and
     * never contains null.
     */
    fun mapStatisticPlayersOne(
        statsPlayers: StatisticPlayerOneData,
        teams: List<TeamOneData>,
    ): List<StatisticPlayersEntity> {
        val result = mutableListOf<StatisticPlayersEntity>()

        getStatOne(
            type = StatisticPlayersEntity.Type.POINTS,
            stats = statsPlayers.pointsPerGame,
            teams = teams,
        )?.let(result::add)
        getStatOne(
            type = StatisticPlayersEntity.Type.REBOUNDS,
            stats = statsPlayers.reboundsPerGame,
            teams = teams,
        )?.let(result::add)
        getStatOne(
            type = StatisticPlayersEntity.Type.ASSISTS,
            stats = statsPlayers.assistsPerGame,
            teams = teams,
        )?.let(result::add)
        getStatOne(
            type = StatisticPlayersEntity.Type.BLOCKS,
            stats = statsPlayers.blocksPerGame,
            teams = teams,
        )?.let(result::add)
        getStatOne(
            type = StatisticPlayersEntity.Type.STEALS,
            stats = statsPlayers.stealsPerGame,
            teams = teams,
        )?.let(result::add)
        getStatOne(
            type = StatisticPlayersEntity.Type.POINTERS,
            stats = statsPlayers.pointsThreeMade,
            teams = teams,
        )?.let(result::add)

        return result
    }

    /**
     * Builds players from the nested player, team and statistics details, using the first image
     * URL of each. Super coach fields are left null because this source has none.
     */
    private fun getStatOne(
        type: StatisticPlayersEntity.Type,
        stats: List<StatisticPlayerOneItemData>?,
        teams: List<TeamOneData>,
    ): StatisticPlayersEntity? {
        val playersList = stats?.map { playerData ->
            PlayerEntity(
                id = playerData.personId,
                name = playerData.playerDetails?.nameFull,
                image = playerData.playerDetails?.images?.firstOrNull()?.url,
                assistsAverage = playerData.statistics?.assistsPerGame,
                blocksAverage = playerData.statistics?.blocksPerGame,
                pointsAverage = playerData.statistics?.pointsPerGame,
                reboundsTotalAverage = playerData.statistics?.reboundsPerGame,
                stealsAverage = playerData.statistics?.stealsPerGame,
                threePointersMadeAverage = playerData.statistics?.threePointersMade,
                teamId = playerData.teamId,
                teamName = playerData.teamDetails?.nameFull,
                teamLogo = playerData.teamDetails?.images?.firstOrNull()?.url,
                superCoach = null,
                superCoachAverage = null,
            )
        }
        val teamId = playersList?.firstOrNull()?.teamId
        // This team is used only for the color. The logo comes from the player's own team details.
        val team = teams.firstOrNull { team -> team.teamId == teamId }

        return if (playersList.isNullOrEmpty().not()) {
            // The color is primaryColor parsed with Color.parseColor and falls back to black when
            // there is no matching team or no color. A string that parseColor cannot read makes it
            // throw IllegalArgumentException.
            StatisticPlayersEntity(
                players = playersList!!,
                logo = playersList.firstOrNull()?.teamLogo,
                color = team?.primaryColor?.let(Color::parseColor) ?: Color.BLACK,
                type = type,
            )
        } else {
            null
        }
    }
}

/*
 * mapFullStats reads every numeric field of a FullstatsData player, found by serialising it with
 * Gson, and picks the requested key from them. mapFullStatsOne takes the list already stored under
 * the key in the NBL1 response. In both, players without a value sort last, because
 * sortedByDescending ranks null below every number. mapTeams converts NBL1 team data into
 * TeamEntity. mapFilters combines those teams with the season list into the filter choices.
 */
package com.jalrelix.statistic.fullstats.data.mapper

import android.graphics.Color
import com.google.gson.Gson
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.data.entity.FilterSeasonData
import com.jalrelix.statistic.fullstats.data.entity.FullstatsData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData

/**
 * Ranks the players of both response shapes for one statistic, highest first.
 */
class FullStatsDataMapper {

    /**
     * One Gson instance is reused for every player; the keys of statistics are the JSON names Gson
     * writes for the FullstatsData fields, and non-numeric fields are dropped.
     */
    private val gson = Gson()

    /**
     * type is the NBL key ("sPoints"); the average is its "Average" key. SuperCoach values come
     * from the transient fields.
     */
    fun mapFullStats(
        data: List<FullstatsData>,
        type: String,
        remoteConfig: RemoteConfigEntity,
        isAvarage: Boolean,
    ): List<FullStatisticPlayerEntity> = data.map { player ->
        val statistics = gson.toJsonTree(player).asJsonObject.entrySet()
            .filter { it.value.isJsonPrimitive && it.value.asJsonPrimitive.isNumber }
            .associate { it.key to it.value.asFloat }
        // The check ignores case, so any type containing "supercoach" skips the statistics map and
        // reads the SuperCoach fields instead.
        val value = if (type.contains("superCoach", true)) {
            if (isAvarage) player.superCoachAverage?.toFloat() else player.superCoach?.toFloat()
        } else {
            // Example: type "sPoints" with isAvarage true reads "sPointsAverage". A key that is
            // absent or not numeric gives null, and that row sorts to the end.
            statistics[if (isAvarage) "${type}Average" else type]
        }
        // Missing name parts are dropped, so a player with no names gets the empty string, not
        // null. teamName falls back to the remote config team with the same id.
        FullStatisticPlayerEntity(
            id = player.personId,
            name = listOfNotNull(player.firstName, player.familyName).joinToString(" ").trim(),
            teamId = player.teamId,
            teamName = player.teamName ?: remoteConfig.teams.firstOrNull { it.id == player.teamId }?.name,
            url = null,
            value = value,
            statistics = statistics,
        )
    }.sortedByDescending { it.value }

    /**
     * type is the NBL1 key ("points", "pointsPerGame"); null when the response has no list for it.
     */
    fun mapFullStatsOne(data: StatisticPlayerOneData, type: String): List<FullStatisticPlayerEntity>? =
        data[type]?.map { player ->
            FullStatisticPlayerEntity(
                id = player.personId,
                name = player.playerDetails?.nameFull,
                teamId = player.teamId,
                teamName = player.teamDetails?.nameFull,
                url = player.playerDetails?.url,
                value = player.statistics?.get(type),
                statistics = player.statistics.orEmpty(),
            )
        }?.sortedByDescending { it.value }

    /**
     * A missing id or name becomes the empty string. A division that does not match a DivisionType
     * name exactly, case included, becomes MEN. Color.parseColor throws on a colour string it
     * cannot parse, and that exception leaves mapTeams.
     */
    fun mapTeams(teams: List<TeamOneData>): List<TeamEntity> = teams.map { team ->
        TeamEntity(
            id = team.teamId.orEmpty(),
            tag = null,
            name = team.nameFull.orEmpty(),
            conferenceName = team.conferenceName,
            division = ConferenceEntity.DivisionType.values().firstOrNull { it.name == team.division }
                ?: ConferenceEntity.DivisionType.MEN,
            logo = team.images?.firstOrNull()?.url,
            color = team.primaryColor?.let(Color::parseColor),
        )
    }

    /**
     * Null seasons and seasons without a competitionId are skipped; a season without a name is
     * shown by its competition id.
     */
    fun mapFilters(teams: List<TeamEntity>, seasons: List<FilterSeasonData?>): FilterEntity = FilterEntity(
        teams = teams,
        seasons = seasons.mapNotNull { season ->
            season?.competitionId?.let { FilterEntity.Season(id = it, name = season.season ?: it) }
        },
    )
}

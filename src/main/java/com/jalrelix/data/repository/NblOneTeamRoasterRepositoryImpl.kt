/*
 * Builds a team's roster from per-season player stat rows. Rows are grouped by person, and a
 * person counts as a player only when they have a row in the conference's season. Rows whose
 * season id is "career" go to the mapper alongside the current ones.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.entity.TeamRoasterPlayerEntity
import com.jalrelix.data.mapper.NblOneTeamPlayerStatsDataMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiService
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.repository.TeamRoasterRepository

/**
 * A player of the team is one with statistics in the season of the team's conference; the
 * statistics of season "career" are the player's career.
 */
class NblOneTeamRoasterRepositoryImpl(
    private val cdnApiService: Nbl1CdnApiService,
    private val conferencesRepository: ConferencesRepository,
    private val mapper: NblOneTeamPlayerStatsDataMapper
) : TeamRoasterRepository {

    override suspend fun getPlayers(params: TeamInfoParams): List<TeamRoasterPlayerEntity> {
        // Null when the conference is not found; in that case only rows whose seasonId is also
        // null match as current.
        val seasonId = conferencesRepository.getConference(params.conferenceName.orEmpty(), params.divisionName)?.seasonId
        return cdnApiService.getTeamPlayersStats(params.teamId).data.groupBy { it.personId }.mapNotNull { (personId, seasons) ->
            val current = seasons.filter { it.seasonId == seasonId }
            // Drops rows without a personId, and people who have only career rows or rows from
            // other seasons.
            if (personId == null || current.isEmpty()) return@mapNotNull null
            val career = seasons.filter { it.seasonId == CAREER }
            // The name comes from the first current row and the team name from params; for
            // example, one current row and one career row give lists of one each.
            TeamRoasterPlayerEntity(personId, current.first().playerName.orEmpty(), params.teamName, mapper.map(current, career))
        }
    }

    private companion object {
        const val CAREER = "career"
    }
}

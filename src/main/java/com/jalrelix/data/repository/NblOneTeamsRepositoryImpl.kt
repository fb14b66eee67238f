package com.jalrelix.data.repository

import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.repository.TeamsRepository
import kotlinx.coroutines.flow.first

/**
 * Team details of NBL1: the team's header and stats from the team details repository, the
 * favourites through the teams list repository.
 */
class NblOneTeamsRepositoryImpl(
    private val teamsDetailsRepository: NblOneTeamsDetailsRepository,
    private val teamsOneRepository: TeamsOneRepository
) : TeamsRepository {

    override fun getTeam(teamId: String) = teamsDetailsRepository.getTeamHeader(teamId, null)

    override suspend fun getTeamStats(teamId: String) = teamsDetailsRepository.getTeamStats(teamId).first()

    override suspend fun add(team: FavoriteTeamEntity) = teamsOneRepository.add(team)

    override suspend fun delete(team: FavoriteTeamEntity) = teamsOneRepository.delete(team)
}

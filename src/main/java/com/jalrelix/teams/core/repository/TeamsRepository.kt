package com.jalrelix.teams.core.repository

import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.flow.Flow

interface TeamsRepository {

    /** The team with its favourite flag, again after each change of the favourites. */
    fun getTeam(teamId: String): Flow<FavoriteTeamEntity?>

    suspend fun getTeamStats(teamId: String): TeamStatsEntity?

    suspend fun add(team: FavoriteTeamEntity)

    suspend fun delete(team: FavoriteTeamEntity)
}

package com.jalrelix.core.repository

import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import kotlinx.coroutines.flow.Flow

interface TeamsOneRepository {

    /** The teams of the selected conference, again after each change of the favourites or the conference. */
    fun getTeams(): Flow<List<FavoriteTeamEntity>>

    suspend fun add(team: FavoriteTeamEntity)

    suspend fun delete(team: FavoriteTeamEntity)
}

package com.jalrelix.nbl.data.database.datasource

import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import kotlinx.coroutines.flow.Flow

interface FavoriteTeamsOneDatabaseSource {

    /** The stored favourites in the order they were added, again after each change. */
    fun getAll(): Flow<List<FavoriteTeamDbEntity>>

    /** Adds the team, or replaces the stored team of the same id. */
    suspend fun insert(team: FavoriteTeamDbEntity)

    suspend fun delete(team: FavoriteTeamDbEntity)
}

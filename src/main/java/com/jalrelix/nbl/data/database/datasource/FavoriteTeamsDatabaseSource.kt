package com.jalrelix.nbl.data.database.datasource

import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity
import kotlinx.coroutines.flow.Flow

interface FavoriteTeamsDatabaseSource {

    /** The favourite team (the first stored one), again after each change; nothing while none. */
    fun get(): Flow<FavoriteTeamDbEntity>
}

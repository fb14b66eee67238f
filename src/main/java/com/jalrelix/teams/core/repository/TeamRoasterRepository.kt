package com.jalrelix.teams.core.repository

import com.jalrelix.core.entity.TeamRoasterPlayerEntity
import com.jalrelix.teams.core.entity.TeamInfoParams

interface TeamRoasterRepository {

    /** The team's players of its conference's season with their season and career rows. */
    suspend fun getPlayers(params: TeamInfoParams): List<TeamRoasterPlayerEntity>
}

package com.jalrelix.core.entity

import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

data class NblOneTeamPlayerStatsEntity(
    val teamStats: TeamRoasterStatsEntity,
    val fullStats: TeamRoasterFullStatsEntity
)

/** A player of a team's roster with the player's statistics. */
data class TeamRoasterPlayerEntity(
    val id: String,
    val name: String,
    val teamName: String,
    val stats: NblOneTeamPlayerStatsEntity
)

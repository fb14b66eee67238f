package com.jalrelix.core.entity

import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity

data class NblOneTeamPlayerStatsEntity(
    val teamStats: TeamRoasterStatsEntity,
    val fullStats: TeamRoasterFullStatsEntity
)

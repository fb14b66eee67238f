package com.jalrelix.teams.core.entity

import com.jalrelix.config.core.entity.TeamEntity

/**
 * A team and whether the user keeps it among the favourite teams.
 */
data class FavoriteTeamEntity(
    val team: TeamEntity,
    val isFavorite: Boolean
)

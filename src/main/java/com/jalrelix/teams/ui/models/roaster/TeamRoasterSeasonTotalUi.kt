/*
 * Holds one TeamRoasterSeasonTotalEntity as a UI model.
 */
package com.jalrelix.teams.ui.models.roaster

import com.jalrelix.teams.core.entity.TeamRoasterSeasonTotalEntity

data class TeamRoasterSeasonTotalUi(
    val data: TeamRoasterSeasonTotalEntity
)

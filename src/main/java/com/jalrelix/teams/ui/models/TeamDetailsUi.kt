/*
 * Team details screen models: the team with its favourite flag and its tabs, and that optionally
 * paired with the team's season statistics.
 */
package com.jalrelix.teams.ui.models

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity

data class TeamDetailsUi(
    val team: FavoriteTeamEntity?,
    val tabs: List<TeamDetailsTab>
)

data class TeamDetailsWithStatsUi(
    val teamDetailsUi: TeamDetailsUi? = null,
    val teamStats: TeamStatsEntity? = null
)

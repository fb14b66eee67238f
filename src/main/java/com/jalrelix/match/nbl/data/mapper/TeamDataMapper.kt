/*
 * Maps feed and live-proxy team shapes to the match TeamEntity, turning a missing id into an empty
 * string.
 */
package com.jalrelix.match.nbl.data.mapper

import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl.data.entity.MatchData
import com.jalrelix.match.nbl.data.entity.ProxyTeamsData

class TeamDataMapper {

    fun mapTeam(team: MatchData.Team): TeamEntity = TeamEntity(team.id.orEmpty(), team.name, team.code, team.logo)

    /**
     * A null detail gives null, whereas mapTeam always returns a team.
     */
    fun mapTeamLive(detail: ProxyTeamsData.Detail?): TeamEntity? =
        detail?.let { TeamEntity(it.teamId.orEmpty(), it.teamName, it.teamCode, it.logo) }
}

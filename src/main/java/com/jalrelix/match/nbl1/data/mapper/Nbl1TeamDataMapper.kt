/*
 * Turns a feed team's details into a TeamEntity; a missing team id becomes an empty id.
 */
package com.jalrelix.match.nbl1.data.mapper

import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData

class Nbl1TeamDataMapper {

    fun mapTeam(details: Nbl1MatchData.TeamDetails): TeamEntity =
        TeamEntity(details.teamId.orEmpty(), details.nameFull, details.code, details.logo)
}

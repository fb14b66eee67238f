package com.jalrelix.teams.data.mapper

import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity

object TeamsEntityMapper {

    /** The stored form of the team, its division kept by name. */
    fun mapTeamToDbEntityByDivision(team: TeamEntity) = FavoriteTeamDbEntity(
        id = team.id,
        tag = team.tag,
        name = team.name,
        conferenceName = team.conferenceName,
        division = team.division.name,
        logo = team.logo,
        color = team.color
    )
}

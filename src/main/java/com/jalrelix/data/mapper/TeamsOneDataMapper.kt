/*
 * Maps NBL1 feed teams and stored favourites to TeamEntity, and both paths share one lenient
 * division lookup. A feed team without an id yields null, which mapTeams filters out, and a colour
 * that cannot be parsed becomes null instead of throwing.
 */
package com.jalrelix.data.mapper

import android.graphics.Color
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.data.entity.NblOneTeamData
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDbEntity

class TeamsOneDataMapper {

    /** Teams without an id are left out. */
    fun mapTeams(teams: List<NblOneTeamData>): List<TeamEntity> = teams.mapNotNull { mapTeam(it) }

    fun mapTeam(team: NblOneTeamData?): TeamEntity? {
        // A null team and a team without an id both give null; NblOneTeamsDetailsDataMapper then
        // falls back to an empty team.
        val id = team?.id ?: return null
        return TeamEntity(
            id = id,
            tag = team.tag,
            name = team.name.orEmpty(),
            conferenceName = team.conferenceName,
            division = mapDivision(team.division),
            logo = team.images?.firstOrNull()?.url,
            color = team.primaryColor?.let { runCatching { Color.parseColor(it) }.getOrNull() }
        )
    }

    fun mapFavTeam(favorite: FavoriteTeamDbEntity) = TeamEntity(
        id = favorite.id,
        tag = favorite.tag,
        name = favorite.name,
        conferenceName = favorite.conferenceName,
        division = mapDivision(favorite.division),
        logo = favorite.logo,
        color = favorite.color
    )

    /**
     * Names match regardless of case, so "men" gives MEN; null or unmatched text also gives MEN.
     */
    private fun mapDivision(division: String?) =
        ConferenceEntity.DivisionType.values().firstOrNull { it.name.equals(division, ignoreCase = true) }
            ?: ConferenceEntity.DivisionType.MEN
}

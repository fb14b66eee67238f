package com.jalrelix.data.mapper

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.data.entity.NblOneImageData
import com.jalrelix.data.entity.NblOneTeamData

class NblOneTeamsDetailsDataMapper(private val teamsOneDataMapper: TeamsOneDataMapper) {

    /** The team of the header with the first logo; an unknown team has an empty id and name. */
    fun mapTeamDetailsData(logos: List<NblOneImageData>, header: List<NblOneTeamData>): TeamEntity {
        val team = teamsOneDataMapper.mapTeam(header.firstOrNull())
            ?: TeamEntity("", null, "", null, ConferenceEntity.DivisionType.MEN, null, null)
        return team.copy(logo = logos.firstOrNull()?.url ?: team.logo)
    }
}

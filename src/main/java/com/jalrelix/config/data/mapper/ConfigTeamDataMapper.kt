/*
 * Builds a TeamEntity from config team data; a missing id or name becomes an empty string, while
 * tag, conference and logo stay nullable.
 */
package com.jalrelix.config.data.mapper

import android.graphics.Color
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.config.data.entity.ConfigTeamData

class ConfigTeamDataMapper {

    /**
     * valueOf throws unless division matches a DivisionType name exactly, and parseColor throws on
     * colour text it cannot read.
     */
    fun mapTeam(team: ConfigTeamData) = TeamEntity(
        id = team.id.orEmpty(),
        tag = team.tag,
        name = team.name.orEmpty(),
        conferenceName = team.conferenceName,
        division = ConferenceEntity.DivisionType.valueOf(team.division.orEmpty()),
        logo = team.logo,
        color = team.color?.let(Color::parseColor)
    )
}

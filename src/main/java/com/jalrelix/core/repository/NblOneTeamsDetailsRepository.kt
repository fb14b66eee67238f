/*
 * Contract for a team's detail screen: the tab list comes back synchronously, header and stats
 * arrive as flows, and socials and paged news are single suspend loads.
 */
package com.jalrelix.core.repository

import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.flow.Flow

interface NblOneTeamsDetailsRepository {
    fun getTeamDetailsPages(): List<TeamDetailsTab>

    /**
     * division may be null, so the header can be looked up by team id alone.
     */
    fun getTeamHeader(teamId: String, division: String?): Flow<FavoriteTeamEntity>

    suspend fun getTeamSocials(clubDomain: String): TeamInfoEntity

    fun getTeamStats(teamId: String): Flow<TeamStatsEntity>

    /** One page (from 1) of the team's news in the conference. */
    suspend fun getNews(params: TeamInfoParams, page: Int, conference: String): List<HomeMediaEntity>
}

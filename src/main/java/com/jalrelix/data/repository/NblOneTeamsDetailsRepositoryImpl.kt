/*
 * Builds the data for an NBL1 team details screen from remote team endpoints, the locally stored
 * favorites and the currently observed conference. The header flow merges the favorites table with
 * the conference flow, re-fetches the logo and header for each emission, and marks the result as a
 * favorite when its id is stored locally. Stats are re-requested whenever the conference changes,
 * using that conference's season. Socials and news are one-shot suspend calls passed through
 * mappers.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.entity.TeamDetailsTab
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.mapper.NblOneTeamInfoDataMapper
import com.jalrelix.data.mapper.NblOneTeamsDetailsDataMapper
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamInfoParams
import com.jalrelix.teams.core.entity.TeamStatsEntity
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class NblOneTeamsDetailsRepositoryImpl(
    private val nblOneTeamInfoDataSource: NblOneTeamInfoDataSource,
    private val nblOneTeamsDetailsDataMapper: NblOneTeamsDetailsDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsOneDatabaseSource,
    private val nblOneTeamInfoDataMapper: NblOneTeamInfoDataMapper,
    private val homeApiDataSource: Nbl1HomeApiDataSource,
    private val conferencesRepository: ConferencesRepository,
) : NblOneTeamsDetailsRepository {
    /**
     * Both getTeamHeader and getTeamStats are built on this flow, so each new conference emission
     * re-runs their network requests.
     */
    private val conferenceFlow = conferencesRepository
        .observeConference()

    override fun getTeamDetailsPages(): List<TeamDetailsTab> {
        return listOf(TeamDetailsTab.INFO, TeamDetailsTab.SCHEDULE, TeamDetailsTab.ROSTER)
    }

    override fun getTeamHeader(teamId: String, division: String?): Flow<FavoriteTeamEntity> {
        // combine waits until both flows have emitted once and then re-runs on every change to
        // either one; the conference value only acts as a refresh trigger here.
        return favoriteTeamsDatabaseSource.getAll().combine(conferenceFlow) { list, _ ->
            supervisorScope {
                // Logo and header are loaded in parallel; a failed request yields an empty list
                val teamLogoDeferred = async {
                    try {
                        nblOneTeamInfoDataSource.getTeamLogo(teamId)
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                val teamHeaderDeferred = async {
                    try {
                        nblOneTeamInfoDataSource.getTeamHeader(teamId, null, null)
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                val mapped = nblOneTeamsDetailsDataMapper.mapTeamDetailsData(
                    teamLogoDeferred.await(),
                    teamHeaderDeferred.await()
                )
                // The mapped id is matched against every stored favorite, so an empty favorites
                // table always yields false.
                val isFavorite = list.firstOrNull {
                    it.id == mapped.id
                } != null
                FavoriteTeamEntity(mapped, isFavorite)
            }
        }
    }

    override suspend fun getTeamSocials(clubDomain: String): TeamInfoEntity {
        return nblOneTeamInfoDataMapper.mapInfo(nblOneTeamInfoDataSource.getTeamSocials(clubDomain))
    }

    override fun getTeamStats(teamId: String): Flow<TeamStatsEntity> {
        // Each conference emission starts a fresh stats request scoped to that conference's season
        // id.
        return conferenceFlow.map {
            nblOneTeamInfoDataMapper.mapStats(
                nblOneTeamInfoDataSource.getTeamStats(
                    teamId,
                    it?.seasonId ?: ""
                )
            )
        }
    }

    /**
     * The page and conference are forwarded unchanged to the home news API, and the results are
     * narrowed by the team name from params.
     */
    override suspend fun getNews(
        params: TeamInfoParams,
        page: Int,
        conference: String
    ): List<HomeMediaEntity> =
        nblOneTeamInfoDataMapper.mapNews(homeApiDataSource.getNews(page, params.teamName, conference = conference))

}

/*
 * Builds a live list of teams for the currently observed conference, each flagged as a favorite or
 * not, by combining the stored favorites with conference changes and fetching the conference's
 * teams from the API source on every emission. The first stored favorite is treated as the
 * selected team and is appended when the conference's teams lack it. Add and delete convert the
 * team to its database form and write through the same favorites source whose getAll flow feeds
 * getTeams.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.data.mapper.TeamsOneDataMapper
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.data.mapper.TeamsEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class TeamsOneRepositoryImpl(
    private val nblOneTeamsApiDataSource: NblOneTeamsApiDataSource,
    private val teamsOneDataMapper: TeamsOneDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsOneDatabaseSource,
    private val conferencesRepository: ConferencesRepository,
) : TeamsOneRepository {

    override fun getTeams(): Flow<List<FavoriteTeamEntity>> {
        // combine emits only after both flows have emitted once, then again whenever either
        // changes, and each emission calls the API source again.
        return combine(favoriteTeamsDatabaseSource.getAll(), conferencesRepository.observeConference()) { favorites, conference ->
            if (conference == null) return@combine emptyList()
            val teams = teamsOneDataMapper.mapTeams(
                nblOneTeamsApiDataSource.getTeams(conference.divisionType.name, conference.conferenceName)
            )
            // Only the first favorite counts; with favorites [A, B] and a conference lacking A, A
            // is appended but B is not.
            val selectedFavoriteTeamId = favorites.firstOrNull()
            val selectedTeam = teams.firstOrNull { it.id == selectedFavoriteTeamId?.id }
            val updatedTeams = teams.toMutableList()
            // Keep the favourite team in the list even if it is not part of the selected conference
            if (selectedTeam == null && favorites.firstOrNull() != null) {
                updatedTeams.add(teamsOneDataMapper.mapFavTeam(favorites.first()))
            }
            // The flag matches by id against all favorites, so an appended favorite is always
            // flagged true.
            updatedTeams.map { team -> FavoriteTeamEntity(team, favorites.any { it.id == team.id }) }
        }
    }

    override suspend fun add(team: FavoriteTeamEntity) {
        favoriteTeamsDatabaseSource.insert(TeamsEntityMapper.mapTeamToDbEntityByDivision(team.team))
    }

    override suspend fun delete(team: FavoriteTeamEntity) {
        favoriteTeamsDatabaseSource.delete(TeamsEntityMapper.mapTeamToDbEntityByDivision(team.team))
    }
}

/*
 * Builds a team's match list for an NBL1 conference and passes the login state through.
 * getTeamFixtures looks up the conference by name and gender. It uses the conference's video id to
 * fetch game-of-the-week videos and its season id to fetch the team's fixtures. It then maps each
 * fixture together with the external match ids from those videos and the remote config.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.core.repository.NblOneTeamsScheduleRepository
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.profile.core.ProfileRepository
import kotlinx.coroutines.flow.Flow

class NblOneTeamsScheduleRepositoryImpl(
    private val conferencesRepository: ConferencesRepository,
    private val configRepository: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val nblOneTeamScheduleDataSource: NblOneTeamScheduleDataSource,
    private val nbl1MatchDataMapper: Nbl1MatchDataMapper
) : NblOneTeamsScheduleRepository {

    override suspend fun getTeamFixtures(teamId: String, conferenceName: String, gender: String): List<MatchEntity> {
        val conference = conferencesRepository.getConference(conferenceName, gender)
        // Both ids stay null when no conference is found, and they are passed on as null to the
        // data source.
        val seasonId = conference?.seasonId
        val videoId = conference?.videoId
        val videosForConferenceMatch = nblOneTeamScheduleDataSource.getGameOfWeekVideos(videoId)
        // Videos without an external match id are left out of the id list.
        val matchIds = videosForConferenceMatch.mapNotNull { it.externalMatchId }
        val config = configRepository.getRemoteConfig()
        val matchFixtures = nblOneTeamScheduleDataSource.getTeamFixtures(teamId, seasonId)
        return matchFixtures.map { matchFixture -> nbl1MatchDataMapper.mapMatch(matchFixture, matchIds, config) }
    }

    override fun observeIsLoggedIn(): Flow<Boolean> = profileRepository.observeIsLoggedIn()

}

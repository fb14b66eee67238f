/*
 * Schedule data for NBL1 teams drawn from two backends: videos come from the OTT source, and
 * fixtures come from the teams API, whose response wrapper is removed here.
 */
package com.jalrelix.data.datasource

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl1.api.data.datasource.ott.Nbl1OttApiDataSource
import com.jalrelix.video.data.entity.VideoData

interface NblOneTeamScheduleDataSource {

    /** Today's game-of-the-week videos of the conference's video feed. */
    suspend fun getGameOfWeekVideos(videoId: String?): List<VideoData>

    suspend fun getTeamFixtures(teamId: String, seasonId: String?): List<Nbl1MatchData>
}

class NblOneTeamScheduleDataSourceImpl(
    private val ottApiDataSource: Nbl1OttApiDataSource,
    private val teamsApiDataSource: NblOneTeamsApiDataSource
) : NblOneTeamScheduleDataSource {

    override suspend fun getGameOfWeekVideos(videoId: String?) = ottApiDataSource.getGameOfWeekVideos(videoId)

    override suspend fun getTeamFixtures(teamId: String, seasonId: String?) =
        teamsApiDataSource.getTeamFixtures(teamId, seasonId).data
}

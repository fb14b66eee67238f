/*
 * Adapts two network services to the video data source interfaces behind the video lists, the
 * match center header and the match center videos. Most methods forward their arguments to the OTT
 * service and return the `data` field of its response. `getVideoUrl` instead asks the CDN service
 * for a stream URL. Category queries use positional slots: the third carries a content type id and
 * the fourth a source id. Apart from the injected services, the only state is three fixed id
 * strings.
 */
package com.jalrelix.nbl1.api.data.datasource.ott

import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.nbl.core.extensions.getDefaultCalendar
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl1.api.data.datasource.cdn.Nbl1CdnApiService
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.videos.data.datasource.VideosApiDataSource

class Nbl1OttApiDataSource(
    private val ottApiService: Nbl1OttApiService,
    private val cdnApiService: Nbl1CdnApiService
) : VideosApiDataSource, Nbl1MatchCenterHeaderApiDataSource,
    MatchCenterVideosApiDataSource {

    /**
     * These fixed content type ids are exposed through the interfaces, and `hightlights` also
     * serves as the type filter in `getLatestVideos`.
     */
    override val hightlights: String = "71361"
    override val condensedGame: String = "71377"
    override val fullGame: String = "71385"

    /**
     * A null or empty conference falls back to the general feed. Otherwise the call asks for page
     * 1 of that conference, restricted to highlights.
     */
    override suspend fun getLatestVideos(conference: String?): List<VideoData> {
        return when {
            conference.isNullOrEmpty() -> ottApiService.getVideosGeneral().data
            else -> ottApiService.getVideosByCategory(
                1,
                conference,
                hightlights,
                null,
                null
            ).data
        }
    }

    override suspend fun getTeamVideos(
        page: Int,
        teamVideoId: String?
    ): List<VideoData> {
        // Only the fourth, source slot is set, so `teamVideoId` acts as a source id, and the
        // conference and type filters stay null.
        return ottApiService.getVideosByCategory(
            page,
            null,
            null,
            teamVideoId,
            null
        ).data
    }

    override suspend fun getVideosByCategory(
        page: Int,
        conference: String?,
        contentSourceId: String?,
        contentTypeId: String?,
        metadata: String?
    ): List<VideoData> {
        // contentTypeId fills the third positional slot, the same slot getLatestVideos fills with
        // hightlights; contentSourceId the fourth, the source slot that getTeamVideos fills.
        return ottApiService.getVideosByCategory(
            page,
            conference,
            contentTypeId,
            contentSourceId,
            metadata
        ).data
    }

    override suspend fun getMatchHeaderVideos(matchId: String): List<VideoData> {
        return ottApiService.getVideosByMatchId(
            matchId = matchId
        ).data
    }

    override suspend fun getVideoById(id: String?): VideoData? {
        return ottApiService.getVideoById(
            id = id
        ).data
    }

    override suspend fun getPreviewVideoByMatchId(matchId: String?): List<VideoData> {
        TODO("Not yet implemented")
    }

    override suspend fun getVideoUrl(id: String?): String? {
        // The id is appended to a relative path under stream/sr/get_url. A null response yields
        // null instead of throwing.
        val response = cdnApiService.getVideoUrl("stream/sr/get_url/$id")
        return response?.data
    }

    override suspend fun getMatchVideos(matchId: String?, page: Int): List<VideoData> {
        // Unlike `getMatchHeaderVideos`, this passes the page number through, so callers can page
        // through a match's videos.
        return ottApiService.getVideosByMatchId(matchId,page).data
    }

    suspend fun getGameOfWeekVideos(conference: String?): List<VideoData> {
        // Today's date, taken from the default calendar, is formatted as year-month-day and sent
        // with the conference as the game-of-week key.
        val dateString = getDefaultDateFormatter("yyyy-MM-dd").safeFormat(
            getDefaultCalendar().timeInMillis
        )
        return ottApiService.getVideosForGameOfWeek(conference, dateString).data
    }
}

/*
 * Converts data-layer VideoData records into VideoEntity objects through two public list entry
 * points that differ only in whether the category is flagged as my-team. Each record goes through
 * mapVideo, which takes the English editorial text, builds the image URL from the current
 * ServerSettings base, parses the start time with one shared formatter and picks a category shape.
 */
package com.jalrelix.video.data.mapper

import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.nbl1.ServerSettings
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.data.entity.VideoData

class VideoDataMapper {
    private val dateFormat = getDefaultDateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")

    fun mapVideos(videos: List<VideoData>) = videos.map { mapVideo(it, false) }

    fun mapMyTeamVideos(videos: List<VideoData>) = videos.map { mapVideo(it, true) }

    private fun mapVideo(
        video: VideoData,
        isMyTeam: Boolean,
    ): VideoEntity {
        return VideoEntity(
            id = video.id.orEmpty(),
            title = video.editorial?.translations?.en?.title,
            image = mapImage(video.editorial?.image?.path),
            startTime = dateFormat.safeParse(video.startTime.orEmpty()),
            videoCategory = mapCategory(video, isMyTeam),
            contentTypeId = video.contentType?.id,
            content = video.editorial?.translations?.en?.description,
            isLive = video.distributionType?.id == SUBSCRIPTION_DISTRIBUTION_TYPE,
        )
    }

    /**
     * A null or empty path gives null instead of a bare base URL; for example, "/a.jpg" becomes
     * the base URL followed by "/a.jpg".
     */
    private fun mapImage(path: String?) = path?.takeIf { it.isNotEmpty() }?.let { baseImageUrl + it }

    fun mapCategory(
        video: VideoData,
        isMyTeam: Boolean,
    ) = if (isMyTeam) {
        VideoCategoryEntity(
            isMyTeamCategory = true,
        )
    } else {
        VideoCategoryEntity(
            isMyTeamCategory = false,
            name = video.contentType?.name,
            contentSourceId = video.contentSource?.id,
            contentTypeId = video.contentType?.id,
        )
    }

    companion object {
        private const val SUBSCRIPTION_DISTRIBUTION_TYPE = 1
        /**
         * A getter rather than a stored value, so each mapping reads the image URL ServerSettings
         * holds at that moment.
         */
        val baseImageUrl get() = ServerSettings.imageUrl
    }
}

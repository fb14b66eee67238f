/*
 * Implements the videos repository by handing login queries to the profile repository and video
 * queries to the API data source. API results become domain entities through the data mapper, and
 * a single video's category goes on to UI form through the UI mapper. getVideosWithCategories
 * reads the category list from the remote config and fetches page 1 of every category at the same
 * time, returning the results in config order.
 */
package com.jalrelix.videos.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class VideosRepositoryImpl(
    private val videosApiDataSource: VideosApiDataSource,
    private val videoDataMapper: VideoDataMapper,
    private val videoUIMapper: VideoUIMapper,
    private val profileRepository: ProfileRepository,
    private val configRepository: ConfigRepository
) : VideosRepository {

    override fun observeIsLoggedIn() = profileRepository.observeIsLoggedIn()

    override fun isLoggedIn() = profileRepository.isLoggedIn()

    override suspend fun getCategoryByVideoId(videoId: String): VideoCategoryUI {
        // A video the API does not return ends in NoSuchElementException rather than a null
        // category, so callers must handle the exception.
        val video = videosApiDataSource.getVideoById(videoId) ?: throw NoSuchElementException("video $videoId")
        return videoUIMapper.mapCategory(videoDataMapper.mapCategory(video, false))
    }

    override suspend fun getVideoUrl(videoId: String) = videosApiDataSource.getVideoUrl(videoId)

    override suspend fun getVideosByCategory(
        page: Int,
        category: VideoCategoryEntity,
        conferenceId: String?
    ): List<VideoEntity> = videoDataMapper.mapVideos(
        videosApiDataSource.getVideosByCategory(
            page,
            conferenceId,
            category.contentSourceId,
            category.contentTypeId,
            category.metadata
        )
    )

    /**
     * coroutineScope waits for every async fetch; if one of them fails, the others are cancelled
     * and the exception is rethrown, so one broken category fails the whole list.
     */
    override suspend fun getVideosWithCategories(conferenceId: String?) = coroutineScope {
        // awaitAll keeps the order of the config's categories, and the middle field of each entity
        // is left null.
        configRepository.getRemoteConfig().videosCategories.map { category ->
            async { VideosWithCategoriesEntity(category, null, getVideosByCategory(1, category, conferenceId)) }
        }.awaitAll()
    }
}

package com.jalrelix.videos.core.repository

import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.core.entity.VideosWithCategoriesEntity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import kotlinx.coroutines.flow.Flow

interface VideosRepository {

    fun observeIsLoggedIn(): Flow<Boolean>

    fun isLoggedIn(): Boolean

    /** The category of the video: its content type. */
    suspend fun getCategoryByVideoId(videoId: String): VideoCategoryUI

    /** The stream address of the video. */
    suspend fun getVideoUrl(videoId: String): String?

    /** One page (from 1) of the category's videos, of the conference when one is given. */
    suspend fun getVideosByCategory(page: Int, category: VideoCategoryEntity, conferenceId: String?): List<VideoEntity>

    /** The first page of each video category of the remote config. */
    suspend fun getVideosWithCategories(conferenceId: String?): List<VideosWithCategoriesEntity>
}

package com.jalrelix.video.core.entity

/**
 * One row of the videos screen: a category, its logo and its first videos.
 */
data class VideosWithCategoriesEntity(
    val category: VideoCategoryEntity,
    val logoUrl: String?,
    val videos: List<VideoEntity>
)

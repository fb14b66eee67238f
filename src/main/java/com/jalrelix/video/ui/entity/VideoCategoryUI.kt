package com.jalrelix.video.ui.entity

import com.jalrelix.video.core.entity.VideoCategoryEntity
import java.io.Serializable

/**
 * Serializable: it is handed to the video details screen in its arguments. source is the category
 * the videos are paged by.
 */
data class VideoCategoryUI(
    val name: String?,
    val logoUrl: String?,
    val source: VideoCategoryEntity
) : Serializable

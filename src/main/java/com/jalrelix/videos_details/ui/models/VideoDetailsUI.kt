/*
 * Holds one video's display data; id and dateString are required, while title, imageUrl and
 * content may be null.
 */
package com.jalrelix.videos_details.ui.models

data class VideoDetailsUI(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val dateString: String,
    val content: String?,
    val isPlayingNow: Boolean,
    val showLock: Boolean,
    val isLive: Boolean,
)

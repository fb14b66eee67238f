/*
 * Immutable UI model for one video as shown in a list, including its lock and live flags.
 */
package com.jalrelix.video.ui.entity

data class VideoUI(val id: String,
                   val title: String?,
                   val imageUrl: String?,
                   val dateString: String?,
                   val videoCategory: VideoCategoryUI,
                   val showLock: Boolean,
                   val isLive: Boolean)

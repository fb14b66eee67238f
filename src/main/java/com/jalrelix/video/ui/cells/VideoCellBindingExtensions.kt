package com.jalrelix.video.ui.cells

import androidx.core.view.isVisible
import com.jalrelix.nbl.ui.extensions.centerCrop
import com.jalrelix.video.ui.R
import com.jalrelix.video.ui.databinding.VideoCellBinding

/**
 * Shows one video row: image, title, date, the lock when the video needs login and the mark of
 * the video playing now.
 */
fun VideoCellBinding.showVideo(
    imageUrl: String?,
    title: String?,
    dateString: String?,
    showLock: Boolean,
    isPlayingNow: Boolean = false
) {
    image.centerCrop(imageUrl, R.drawable.video_placeholder)
    this.title.text = title
    date.text = dateString
    lock.isVisible = showLock
    root.isActivated = isPlayingNow
}

/*
 * Pairs one video category with the horizontal video cells built for its row.
 */
package com.jalrelix.video.ui.entity

import com.jalrelix.video.ui.cells.HorizontalVideoCell

data class VideosWithCategoryUI(
    val category: VideoCategoryUI,
    val videos: List<HorizontalVideoCell>
)

package com.jalrelix.matchcenter.ui.entity

import androidx.annotation.StringRes
import com.jalrelix.video.core.entity.VideoEntity

/**
 * A header video button: its label, the labelled length and whether it can be played yet.
 */
data class MatchDetailsHeaderVideoUI(
    @StringRes val textId: Int,
    val duration: Long,
    val durationType: DurationType,
    val isEnabled: Boolean,
    val video: VideoEntity,
) {
    enum class DurationType { MINUTES, HOURS }
}

package com.jalrelix.video.core.entity

import java.io.Serializable

/**
 * A video category: the content source and type ids and the metadata tag that filter the OTT
 * video feed.
 */
data class VideoCategoryEntity(
    val isProgram: Boolean = false,
    val name: String? = null,
    val contentSourceId: String? = null,
    val contentTypeId: String? = null,
    val metadata: String? = null,
    val isMyTeamCategory: Boolean = false
) : Serializable

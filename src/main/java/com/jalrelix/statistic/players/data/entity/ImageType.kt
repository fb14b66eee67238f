/*
 * Describes one image variant read by Gson: its size label, pixel height and width, byte count,
 * and an optional URL.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class ImageType(
    @SerializedName("size")
    val size: String,
    @SerializedName("height")
    val height: Int,
    @SerializedName("width")
    val width: Int,
    @SerializedName("bytes")
    val bytes: Long,
    @SerializedName("url")
    val url: String?,
)

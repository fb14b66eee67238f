package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The photo URL of an NBL player sits at images.photo.S1.url.
 */
data class ImagesData(
    @SerializedName("photo") val photo: PhotoData? = null
) {
    data class PhotoData(@SerializedName("S1") val image: ImageType? = null)
}

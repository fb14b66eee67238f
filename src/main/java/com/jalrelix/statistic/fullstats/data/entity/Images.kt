/*
 * Gson model wrapping an optional photo object read from the JSON key "photo".
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("photo")
    val photo: Photo? = null
)

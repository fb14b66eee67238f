/*
 * Gson model for a photo, holding an optional S1 entry under the JSON key "S1".
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

data class Photo(
    @SerializedName("S1")
    val s1: S1? = null
)

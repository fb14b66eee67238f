/*
 * Gson model carrying an optional url string, which stays null when the JSON omits it.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

data class S1(
    @SerializedName("url")
    val url: String? = null
)

/*
 * Holds four Gson-mapped image variants from the JSON keys L1, M1, S1 and T1; only S1 is nullable.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("L1")
    val l1: ImageType,
    @SerializedName("M1")
    val m1: ImageType,
    @SerializedName("S1")
    val s1: ImageType?,
    @SerializedName("T1")
    val t1: ImageType,
)

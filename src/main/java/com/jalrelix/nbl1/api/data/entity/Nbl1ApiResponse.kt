package com.jalrelix.nbl1.api.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The NBL1 servers' envelope: {"data": ...}.
 */
data class Nbl1ApiResponse<T>(
    @SerializedName("data")
    val data: T
)
